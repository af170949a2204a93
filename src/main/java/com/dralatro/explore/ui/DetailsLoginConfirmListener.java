/*
 * Starts Land from the login prompt of DetailsActivity with the boolean extra IS_TO_MAO set to
 * true, the same extra the alarm-clock prompt's confirm button sends.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.syvavel.Land;

/**
 * Confirm button of DetailsActivity's login prompt: closes the dialog and opens Land.
 */
final class DetailsLoginConfirmListener implements View.OnClickListener {
	final DetailsActivity activity;
	final AlertDialog dialog;

	DetailsLoginConfirmListener(DetailsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity, Land.class);
		intent.putExtra("IS_TO_MAO", true);
		// No result is requested, so DetailsActivity stays on the back stack beneath Land.
		activity.startActivity(intent);
	}
}
