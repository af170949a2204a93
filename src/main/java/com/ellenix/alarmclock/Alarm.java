package com.ellenix.alarmclock;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * One alarm as AlarmDao stores it. repeatDays is indexed like Calendar.DAY_OF_WEEK - 1, so 0 is
 * Sunday and 6 is Saturday. An id below zero means the alarm is not stored yet.
 */
public class Alarm {

	public long id = -1;
	/** Random 64-bit uid given when the alarm is created. */
	public long alarmId;
	public String name = "闹钟";
	public int hour;
	public int minute;
	public boolean enabled = true;
	/** false: rings once, on the single day marked in repeatDays. */
	public boolean repeat;
	public boolean[] repeatDays = new boolean[7];
	public Uri alarmTone;
	public String toneName = "";
	public boolean shake;
	public boolean isVideo;
	public String bgPic;
	/** 1 while snoozed, 0 once cancelled; kept in memory only. */
	public int state;

	/** Avatar drawables the alarm list shows; set while binding a row, not stored. */
	public boolean grayscale;
	public Drawable originalDrawable;
	public Drawable grayscaleDrawable;

	/**
	 * Text shown when the alarm is switched on or saved, for example "闹钟 07:30 周一,周三".
	 */
	public String getLabel() {
		String[] dayNames = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		StringBuilder days = new StringBuilder();
		int count = 0;
		for (int i = 0; i < repeatDays.length && i < 7; i++) {
			if (repeatDays[i]) {
				if (count > 0) {
					days.append(",");
				}
				days.append(dayNames[i]);
				count++;
			}
		}
		String when = String.format("%02d:%02d", hour, minute);
		if (!repeat) {
			return name + " " + when + " 响铃一次";
		}
		return name + " " + when + " " + (count == 7 ? "每天" : days.toString());
	}
}
