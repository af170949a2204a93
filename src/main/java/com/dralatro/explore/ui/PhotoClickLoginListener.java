/*
 * Click handler that dismisses the given dialog, then starts Land with IS_TO_MAO set to true,
 * using the activity held by the NewsLoginCheckClickListener.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.syvavel.Land;

class PhotoClickLoginListener
		implements View.OnClickListener {

	final NewsLoginCheckClickListener listener;
	final AlertDialog dialog;

	PhotoClickLoginListener(NewsLoginCheckClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("IS_TO_MAO",
				true);
		// The listener's activity serves both as the intent's source context and as the caller of
		// startActivity.
		intent.setClass(listener.activity, Land.class);
		listener.activity.startActivity(intent);
	}

}
