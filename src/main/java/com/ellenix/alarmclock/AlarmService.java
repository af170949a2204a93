/*
 * Receives each alarm firing from AlarmManager. When no alarm screen is showing, it marks one
 * active and starts AlarmScreen in a new task with the same extras. When one is already showing,
 * the new alarm is switched off if it rings only once, then cancelled, and the alarm list is told
 * to refresh.
 */
package com.ellenix.alarmclock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlarmService extends Service {
	public static String TAG = AlarmService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {

			if (!AlarmScreen.isAlarmActive()) {
				AlarmScreen.setAlarmActive(true);
				// Launch AlarmScreen
				Intent intent2 = new Intent(getApplicationContext(), AlarmScreen.class);
				// NEW_TASK is needed to start an activity from a service context.
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.putExtras(intent);
				getApplication().startActivity(intent2);
			} else {
				long alarmRowId = intent.getLongExtra("id", -1);
				intent.getLongExtra("alarmId", -1);
				 AlarmManagerHelper.disableOnceAlarm(getApplicationContext(), alarmRowId);
				 AlarmManagerHelper.cancelAlarm(getApplicationContext(), alarmRowId);
				 Intent updateIntent = new Intent("cn.dorvemex.biaoge.broadcast.UPDATELIST_ACTION");
				 sendBroadcast(updateIntent);
			}

		}

		return super.onStartCommand(intent, flags, startId);
	}

	
}
