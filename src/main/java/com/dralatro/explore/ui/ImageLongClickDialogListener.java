package com.dralatro.explore.ui;

import android.content.DialogInterface;
import android.view.View;

import cn.dorvemex.biaoge.R;

import com.dralatro.explore.uieffects.PopupJubao;

/**
 * The one entry ("举报") of the dialog a long press on the large picture shows: opens the report
 * popup over the screen.
 */
class ImageLongClickDialogListener implements DialogInterface.OnClickListener {
	final ImageLongClickListener listener;

	ImageLongClickDialogListener(ImageLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		View rootView = listener.activity.findViewById(R.id.activity_detail);
		new PopupJubao(listener.activity.inflater, listener.activity, rootView);
	}
}
