package com.ellenix.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home or Recents while the alarm rings snoozes it, the same as the Back key.
 */
final class AlarmCloseReceiver extends BroadcastReceiver {
	final AlarmScreen activity;

	AlarmCloseReceiver(AlarmScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		if (!activity.snoozed && ("homekey".equals(reason) || "recentapps".equals(reason))) {
			activity.snoozed = true;
			activity.computeSnoozeTime();
			activity.showSnoozeNotification();
			AlarmScreen.setAlarmActive(false);
			activity.finish();
		}
	}
}
