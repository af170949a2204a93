/*
 * Schedules stored alarms with the system AlarmManager, each as a PendingIntent that starts
 * AlarmService, and reacts to broadcasts for boot, date change and cancelling from the snooze
 * notification. setAlarms and enableAlarm turn an alarm's hour, minute and repeatDays into the
 * next matching moment, in this week or the next. repeatAlarm adds a five-minute snooze, while
 * cancelAlarm and disableOnceAlarm undo or switch off an alarm. The static alarmCount, shared by
 * these methods, counts alarms scheduled by setAlarms and decides whether the ALARM_CHANGED
 * broadcast reports alarms as set or not.
 */
package com.ellenix.alarmclock;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

public class AlarmManagerHelper extends BroadcastReceiver {

	/**
	 * Reset and rebuilt by each setAlarms run and lowered by disableOnceAlarm; enableAlarm leaves
	 * it unchanged. decrementAlarmCount keeps it from going below zero.
	 */
	public static int alarmCount = 0;// 设置了的闹钟的个数

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("TAG", "alarms boot============" + intent.getAction());
		String actionName = intent.getAction();
		if (actionName != null) {
			// Alarms registered with AlarmManager do not survive a reboot, so every enabled alarm
			// is registered again after boot.
			if (actionName.equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
				AlarmDatabase.getInstance(context).getAlarmDao();
				setAlarms(context);
			} else {
				//取消重复报警
				if (actionName.equals("biaoge_notification_cancelled")) {
					@SuppressWarnings("unused")
					int notificationId = -1;
					long alarmId = -1;
					Bundle data = intent.getExtras();// 获得Bundle
					notificationId = data.getInt("id", -1);
					alarmId = data.getLong("alarmId", -1);
					disableOnceAlarm(context, notificationId);
					cancelAlarm(context, notificationId);
					Intent updateIntent = new Intent("cn.dorvemex.biaoge.broadcast.UPDATELIST_ACTION");
				   context.sendBroadcast(updateIntent);
					Log.e("TAG", "AlarmManagerHelper cancelAlarm id:" + notificationId + "+" + "ALARM ID:" + alarmId);

					Toast.makeText(context, context.getString(ResourceIds.string.alarmCanceled),
							Toast.LENGTH_LONG).show();
				}
			}
		}
		
		// Recomputes every alarm at the date change, since the weekday search below is relative to
		// "today".
		if(null!=actionName&&actionName.equals("android.intent.action.DATE_CHANGED")){
			setAlarms(context);
			Log.e("TAG", "AlarmManagerHelper ACTION_DATE_CHANGED");
		}
	}

	/**
	 * Set all alarms
	 * 
	 * @param context
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	private static void setAlarms(Context context) {
		AlarmDao alarmDao = AlarmDatabase.getInstance(context).getAlarmDao();
		List<Alarm> alarms = alarmDao.getAll();
		// This first pass cancels the current PendingIntent of every enabled alarm. The list is
		// then loaded again and each alarm is scheduled anew.
		if (alarms != null) {
			// 先取消所有开启的闹钟
			for (Alarm alarm : alarms) {
				if (alarm.enabled) {
					PendingIntent pendingIntent = createAlarmIntent(context, alarm);
					AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					alarmManager.cancel(pendingIntent);
				}
			}

		}

		List<Alarm> alarms2 = AlarmDatabase.getInstance(context).getAlarmDao().getAll();
		Log.d("ck", "setAlarms alarms number: " + alarms2.size());
		// The count starts over here, so after this method it equals the number of alarms
		// scheduled in this run.
		alarmCount = 0;
		for (Alarm alarm : alarms2) {

			if (alarm.enabled) {
				PendingIntent pendingIntent = createAlarmIntent(context, alarm);

				// The calendar starts at now with the alarm's hour and minute and zero seconds;
				// only the weekday is changed below.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
				calendar.set(Calendar.MINUTE, alarm.minute);
				calendar.set(Calendar.SECOND, 0);

				int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
				int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);

				boolean hasNextAlarm = false;
				// Days run from 1 (Sunday) to 7 (Saturday) as in Calendar.DAY_OF_WEEK, with
				// repeatDays[i - 1] for day i. This pass takes the first selected day from today
				// on, skipping today when the alarm minute is not later than the current minute.
				// Example: on Wednesday (4) with Monday and Friday selected, it schedules Friday
				// (6) of this week.
				for (int i = 1; i <= 7; i++) {
					if (alarm.repeatDays[i - 1] && i >= today) {
						if(i==today){
							if(alarm.hour< hourOfDay){
								continue;
							}
							if(alarm.hour== hourOfDay && alarm.minute<=currentMinute){
								continue;
							}
						}
						calendar.set(Calendar.DAY_OF_WEEK, i);
						scheduleAlarm(context, calendar, pendingIntent);
						hasNextAlarm = true;
						incrementAlarmCount();
						break;
					}

				}
				// No selected day is left this week, so the first selected day up to today is set
				// and moved one week ahead. Example: on Wednesday with only Monday selected, this
				// gives next Monday; with only Wednesday selected and its time already passed, it
				// gives next Wednesday. With no day selected, nothing is scheduled.
				if (!hasNextAlarm) {
					for (int i = 1; i <= 7; i++) {
						if (alarm.repeatDays[i - 1] && i <= today) {
							if (alarm.repeat||alarm.enabled) {
								calendar.set(Calendar.DAY_OF_WEEK, i);
								calendar.add(Calendar.WEEK_OF_YEAR, 1);
								scheduleAlarm(context, calendar, pendingIntent);
								incrementAlarmCount();
							}
							break;

						}
					}
				}
			}

		}

		// Reports whether at least one alarm was scheduled in this run.
		if (alarmCount != 0)
			sendAlarmChanged(context, true);
		else
			sendAlarmChanged(context, false);
	}

	/**
	 * Schedule a single alarm
	 * 
	 * @param calendar
	 * @param pendingIntent
	 */
	@SuppressLint("NewApi")
	private static void scheduleAlarm(Context context, Calendar calendar, PendingIntent pendingIntent) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// From KitKat on, set may deliver the alarm late in a batch, so setExact is used there;
		// RTC_WAKEUP wakes the device at the wall-clock time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}

	}

	/**
	 * Create a PendingIntent that starts AlarmService for an alarm
	 * 
	 * @param context
	 * @param alarm
	 * @return
	 */
	private static PendingIntent createAlarmIntent(Context context, Alarm alarm) {
		// The extras carry the name, time, vibration, picture and tone, which AlarmService passes
		// on to AlarmScreen unchanged.
		Intent AlarmIntent = new Intent(context, AlarmService.class);
		AlarmIntent.putExtra("id", alarm.id);
		AlarmIntent.putExtra("alarmId", alarm.alarmId);
		AlarmIntent.putExtra("name", alarm.name);
		AlarmIntent.putExtra("timeHour", alarm.hour);
		AlarmIntent.putExtra("timeMinute", alarm.minute);
		AlarmIntent.putExtra("shake", alarm.shake);
		if (alarm.bgPic != null) {
			AlarmIntent.putExtra("bgpic", alarm.bgPic);
		}
		if (alarm.alarmTone != null) {
			AlarmIntent.putExtra("alarmTone", alarm.alarmTone.toString());
		}

		// The request code is the alarm id, so each alarm has one PendingIntent.
		// FLAG_UPDATE_CURRENT replaces its extras, and a later cancel with an intent built the
		// same way matches it, since extras take no part in matching.
		PendingIntent pendingIntent = PendingIntent.getService(context, (int) alarm.id, AlarmIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}

	/**
	 * Notify about Alarm State
	 * 
	 * @param context
	 * @param set
	 *            true: alarm is on false: alarm is off
	 */
	private static void sendAlarmChanged(Context context, boolean set) {
		// The "alarmSet" extra is true when alarms are counted as scheduled, false otherwise.
		Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
		alarmChanged.putExtra("alarmSet", set);
		context.sendBroadcast(alarmChanged);
	}

	/**
	 * Snooze an alarm
	 * 
	 * @param context
	 * @param intentId
	 */
	public static void repeatAlarm(Context context, long intentId) {
		// Builds the same service intent as createAlarmIntent, cancels any pending one for this
		// alarm, then sets one five minutes after the start of the current minute. Example: at
		// 07:32:45 the snooze fires at 07:37:00.
		Alarm alarm = AlarmDatabase.getInstance(context).getAlarmDao().getAlarm(intentId);
		if (alarm != null) {
			Intent alarmIntent = new Intent(context, AlarmService.class);
			alarmIntent.putExtra("id", alarm.id);
			alarmIntent.putExtra("alarmId", alarm.alarmId);
			alarmIntent.putExtra("name", alarm.name);
			alarmIntent.putExtra("timeHour", alarm.hour);
			alarmIntent.putExtra("timeMinute", alarm.minute);
			alarmIntent.putExtra("shake", alarm.shake);
			alarm.state = 1;
			if (alarm.bgPic != null) {
				alarmIntent.putExtra("bgpic", alarm.bgPic);
			}
			if (alarm.alarmTone != null) {
				alarmIntent.putExtra("alarmTone", alarm.alarmTone.toString());
			}
			Log.e("TAG", "repeatAlarm id:" + alarm.id + "+" + "alarm id=" + alarm.alarmId);
			PendingIntent pendingIntent = PendingIntent.getService(context, (int) alarm.id, alarmIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(pendingIntent);
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + (5 * 60 * 1000), pendingIntent);

		}
	}

	/**
	 * Cancel Alarm
	 * 
	 * @param context
	 * @param intentId
	 */
	public static void cancelAlarm(Context context, long intentId) {
		Alarm alarm = AlarmDatabase.getInstance(context).getAlarmDao().getAlarm(intentId);

		// If the alarm is not found, nothing is cancelled and no state broadcast is sent.
		if (alarm == null) {

			Log.e("TAG", "cancelAlarm failed");
		} else {
			alarm.state = 0;
			PendingIntent pendingIntent = createAlarmIntent(context, alarm);
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// The cancel matches the PendingIntent from createAlarmIntent by alarm id. The
			// notification id is that same id, which is how the snooze notification from
			// AlarmScreen is removed.
			am.cancel(pendingIntent);
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel((int) alarm.id);
			// alarmCount is not changed here, so the broadcast reflects the last count.
			notifyAlarmState(context);
		}
	}

	/**
	 * 如果有设置的闹钟，报状态改变
	 * 
	 * @param context
	 */
	private static void notifyAlarmState(Context context) {

		Log.d("TAG", "--------------------mCnt=" + alarmCount);
		if (alarmCount == 0)
			sendAlarmChanged(context, false);
		else
			sendAlarmChanged(context, true);

	}

	/**
	 * Enable Alarm
	 * 
	 * @param context
	 * @param intentId
	 */
	@SuppressWarnings("unused")
	public static void enableAlarm(Context context, long intentId) {
		Alarm alarm = AlarmDatabase.getInstance(context).getAlarmDao().getAlarm(intentId);
		if (alarm == null) {
			return;
		}
		// Enable Alarm
		if (alarm.enabled) {

			PendingIntent pendingIntent = createAlarmIntent(context, alarm);
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
			calendar.set(Calendar.MINUTE, alarm.minute);
			calendar.set(Calendar.SECOND, 0);

			int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);

			// Same two-pass weekday search as in setAlarms. When a time is found, "alarm set" is
			// sent at once; otherwise, or for a disabled alarm, the state is reported from
			// alarmCount.
			boolean hasNextAlarm = false;

			for (int i = 1; i <= 7; i++) {
				if (alarm.repeatDays[i - 1] && i >= today) {
					if(i==today){
						if(alarm.hour< hourOfDay){
							continue;
						}
						if(alarm.hour== hourOfDay && alarm.minute<=currentMinute){
							continue;
						}
					}
					calendar.set(Calendar.DAY_OF_WEEK, i);
					scheduleAlarm(context, calendar, pendingIntent);
					hasNextAlarm = true;
					break;

				}

			}
			if (!hasNextAlarm) {
				for (int i = 1; i <= 7; i++) {
					if (alarm.repeatDays[i - 1] && i <= today) {
						if (alarm.repeat||alarm.enabled) {
							calendar.set(Calendar.DAY_OF_WEEK, i);
							calendar.add(Calendar.WEEK_OF_YEAR, 1);
							scheduleAlarm(context, calendar, pendingIntent);
							hasNextAlarm = true;
						}
						break;

					}
				}
			}
			if (hasNextAlarm) {
				sendAlarmChanged(context, true);
				return;
			}
		}
		notifyAlarmState(context);
		
	}

	/**
	 * 单次的闹钟需要直接取消当前的开启状态
	 * 
	 * @param context
	 * @param intentId
	 */
	public static void disableOnceAlarm(Context context, long intentId) {
		AlarmDao alarmDao = AlarmDatabase.getInstance(context).getAlarmDao();
		Alarm alarm = alarmDao.getAlarm(intentId);
		if (alarm == null)
			return;
		Log.e("ck", "closeOnceAlarm" + alarm + ":" + alarm.repeat);

		// Only alarms without repeat are switched off. Their enabled flag is stored as false, so
		// later setAlarms runs skip them, and the count drops by one; repeating alarms stay as
		// they are.
		if (!alarm.repeat) {
			alarm.enabled = false;
			decrementAlarmCount();
			notifyAlarmState(context);
			alarmDao.updateAlarm(alarm);
		}
	}

	public static void incrementAlarmCount() {
		alarmCount++;
	}

	/**
	 * Stops at zero so the count never turns negative.
	 */
	public static void decrementAlarmCount() {
		if (alarmCount > 0)
			alarmCount--;
	}

}
