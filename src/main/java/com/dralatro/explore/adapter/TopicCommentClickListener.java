/*
 * Opens DetailsActivity on the comments of the topic at position, passing the item as "news" with
 * IS_TO_COMMENT set. It starts through adapter.activity for a result rather than through
 * adapter.context.
 */
package com.dralatro.explore.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatro.explore.ui.DetailsActivity;
import com.dralatro.explore.ui.EatingActivity;
import com.dralatro.explore.ui.GodnessActivity;
import com.dralatro.explore.ui.PhotoActivity;
import com.dralatro.explore.ui.TucaoActivity;
import com.dralatro.explore.ui.UserTopicActivity;

class TopicCommentClickListener implements View.OnClickListener {

	final TopicAdapter adapter;
	final int position;

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		Bundle bundle = new Bundle();
		// The same position is written into five screens' static fields, whichever screen hosts
		// this list, before DetailsActivity opens on its comments.
		GodnessActivity.currentPosition = position;
		EatingActivity.selectedIndex = position;
		PhotoActivity.selectedPosition = position;
		TucaoActivity.editingPosition = position;
		UserTopicActivity.editingPosition = position;
		bundle.putSerializable("news", adapter.items.get(position));
		i.putExtras(bundle);
		i.setClass(adapter.context, DetailsActivity.class);
		i.putExtra("IS_TO_COMMENT", true);
		// Request code 1111 differs from the code 1 used by the news and alarm comment listeners.
		adapter.activity.startActivityForResult(i, 1111);
	}

	TopicCommentClickListener(TopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
