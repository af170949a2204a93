/*
 * Cancel button of the OnlineMediaActivity login prompt: dismisses the open dialog and clears the
 * activity's field so the next prompt starts fresh.
 */
package com.dralatro.AlarmClock.ui;

import android.view.View;

class OnlineMediaLoginCancelListener implements View.OnClickListener{
		final OnlineMediaActivity activity;

		OnlineMediaLoginCancelListener(OnlineMediaActivity activity) {
			this.activity = activity;
		}

	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
	}
}
