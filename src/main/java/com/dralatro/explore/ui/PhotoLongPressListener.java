/*
 * Handles a choice in the dialog opened by a long press on the item at position. Choice 0 opens
 * DetailsActivity with that item serialized under "news" and IS_TO_COMMENT set to true. Any other
 * choice builds a PopupJubao over the activity_photo view.
 */
package com.dralatro.explore.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dorvemex.biaoge.R;

import com.dralatro.explore.uieffects.PopupJubao;

import java.io.Serializable;

class PhotoLongPressListener
		implements DialogInterface.OnClickListener {

	final PhotoItemLongClickListener listener;
	final int position;

	PhotoLongPressListener(PhotoItemLongClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// position indexes the activity's current newsItems, so the list must still hold
				// that item when the choice is made; get throws if a reload has emptied it.
				bundle.putSerializable("news", (Serializable) listener.activity.newsItems.get(position));
				intent.putExtras(bundle);
				intent.setClass(listener.activity, DetailsActivity.class);
				intent.putExtra("IS_TO_COMMENT", true);
				listener.activity.startActivity(intent);
				break;
			}
			default: {
				// The root activity_photo view is passed to PopupJubao together with the
				// activity's inflater and the activity.
				View blockedView = listener.activity.findViewById(R.id.activity_photo);
				PopupJubao jubao = new PopupJubao(listener.activity.inflater, listener.activity, blockedView);
				break;
			}
		}
	}

}
