/*
 * Confirm button of the OnlineMediaActivity login prompt: dismisses and clears the open dialog,
 * then opens Land with the boolean extra IS_TO_MAO set to true.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;
import android.view.View;

import com.syvavel.Land;

class OnlineMediaLoginConfirmListener implements View.OnClickListener{
	final OnlineMediaActivity activity;
	OnlineMediaLoginConfirmListener(OnlineMediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
		Intent intent = new Intent();
		intent.putExtra("IS_TO_MAO", true);
		intent.setClass(activity, Land.class);
		activity.startActivity(intent);
	}
}
