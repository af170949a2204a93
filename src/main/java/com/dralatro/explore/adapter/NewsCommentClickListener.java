/*
 * Handles a tap on a news row's comment button by opening that item's detail screen ready for
 * commenting. The row's content code picks the screen: "3" sends the whole item as "news" to
 * DetailsActivity, "1" converts it to an AlarmItem for AlarmDetailsActivity, and any other code
 * does nothing. A null content makes equals throw.
 */
package com.dralatro.explore.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.ui.AlarmDetailsActivity;
import com.dralatro.explore.ui.DetailsActivity;
import com.dralatro.explore.ui.NewsListFragment;
import com.dralatro.explore.util.MediaConverter;

/**
 * Opens the comments for a news row, routed by the item's content code.
 */
class NewsCommentClickListener implements View.OnClickListener {

	/**
	 * position indexes adapter.items and is fixed when the listener is built.
	 */
	final NearbyNewsAdapter adapter;
	final int position;

	@Override
	public void onClick(View v) {
		// 跳转评论页面
		if (adapter.items.get(position).getContent().equals("3")) {
			Intent i = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("news", adapter.items.get(position));
			i.putExtras(bundle);
			// The static index records this row before the screen starts.
			NewsListFragment.selectedIndex = position;
			// 新闻需要跳转评论页
			i.putExtra("IS_TO_COMMENT", true);
			i.setClass(adapter.context, DetailsActivity.class);
			adapter.context.startActivity(i);
		} else if (adapter.items.get(position).getContent().equals("1")) {
			// AlarmDetailsActivity takes an AlarmItem, so the news item is converted first.
			AlarmItem item = MediaConverter.toAlarmItem(adapter.items.get(position));
			NewsListFragment.selectedIndex = position;
			Bundle bundle = new Bundle();
			bundle.putSerializable("ALARM_ITEM", item);
			Intent i = new Intent();
			i.putExtras(bundle);
			i.putExtra("START_COMMENT", true);
			// Unlike the "3" branch, this one starts for a result with request code 1, so
			// adapter.context must be an Activity.
			i.setClass(adapter.context, AlarmDetailsActivity.class);
			((Activity) adapter.context).startActivityForResult(i, 1);
		}
	}

	NewsCommentClickListener(NearbyNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
