/*
 * Maps Alarm objects to rows of the table AlarmDatabase creates. values flattens an alarm into
 * columns and read rebuilds one from a cursor row, with booleans stored as 0/1 and the tone as its
 * URI string. Each query method closes its cursor in a finally block before returning. update and
 * delete match rows by the _id column, which is Alarm.id.
 */
package com.ellenix.alarmclock;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes Alarm rows. repeat_days is kept as seven '0'/'1' characters, Sunday first.
 */
public final class AlarmDao {

	private final AlarmDatabase database;

	/**
	 * Package-private: AlarmDatabase builds the one instance in its constructor and hands it out
	 * through getAlarmDao.
	 */
	AlarmDao(AlarmDatabase database) {
		this.database = database;
	}

	/** Every alarm, oldest first. */
	public List<Alarm> getAll() {
		List<Alarm> alarms = new ArrayList<Alarm>();
		Cursor cursor = database.getReadableDatabase().query(AlarmDatabase.TABLE, null, null, null, null,
				null, "_id");
		try {
			// read runs once per row. A missing column throws from getColumnIndexOrThrow, and the
			// finally block still closes the cursor.
			while (cursor.moveToNext()) {
				alarms.add(read(cursor));
			}
		} finally {
			cursor.close();
		}
		return alarms;
	}

	/** The alarm with this row id, or null. */
	public Alarm getAlarm(long id) {
		Cursor cursor = database.getReadableDatabase().query(AlarmDatabase.TABLE, null, "_id=?",
				new String[] { String.valueOf(id) }, null, null, null);
		try {
			// _id is the primary key, so at most one row matches; an unknown id gives null.
			return cursor.moveToFirst() ? read(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	/** Returns the new row id, or -1 when the insert failed. */
	public long insertAlarm(Alarm alarm) {
		// The new id is not copied into alarm.id here, so the alarm keeps id -1 until the caller
		// sets it.
		return database.getWritableDatabase().insert(AlarmDatabase.TABLE, null, values(alarm));
	}

	/**
	 * Returns how many rows changed: 0 when no row has alarm.id, for example for an unsaved alarm
	 * with id -1.
	 */
	public int updateAlarm(Alarm alarm) {
		return database.getWritableDatabase().update(AlarmDatabase.TABLE, values(alarm), "_id=?",
				new String[] { String.valueOf(alarm.id) });
	}

	/**
	 * Returns how many rows were removed, 0 for an unknown id.
	 */
	public int deleteAlarm(long id) {
		return database.getWritableDatabase().delete(AlarmDatabase.TABLE, "_id=?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * Closes the shared helper. The next get*Database call on it opens the file again.
	 */
	public void close() {
		database.close();
	}

	/**
	 * _id is left out, so an insert gets a new key and an update never changes it.
	 */
	private static ContentValues values(Alarm alarm) {
		ContentValues values = new ContentValues();
		values.put("alarm_id", alarm.alarmId);
		values.put("name", alarm.name);
		values.put("hour", alarm.hour);
		values.put("minute", alarm.minute);
		values.put("enabled", alarm.enabled ? 1 : 0);
		values.put("repeat", alarm.repeat ? 1 : 0);
		StringBuilder days = new StringBuilder();
		// Always seven characters: a shorter repeatDays array is padded with '0', and entries past
		// seven are dropped. Example: Monday and Wednesday give "0101000".
		for (int i = 0; i < 7; i++) {
			days.append(i < alarm.repeatDays.length && alarm.repeatDays[i] ? '1' : '0');
		}
		values.put("repeat_days", days.toString());
		// A null tone is stored as SQL NULL, and read maps NULL back to null.
		values.put("tone", alarm.alarmTone == null ? null : alarm.alarmTone.toString());
		values.put("tone_name", alarm.toneName);
		values.put("shake", alarm.shake ? 1 : 0);
		values.put("is_video", alarm.isVideo ? 1 : 0);
		values.put("bg_pic", alarm.bgPic);
		return values;
	}

	private static Alarm read(Cursor cursor) {
		Alarm alarm = new Alarm();
		// state and the drawable fields have no columns, so they keep their Alarm defaults.
		alarm.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		alarm.alarmId = cursor.getLong(cursor.getColumnIndexOrThrow("alarm_id"));
		alarm.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		alarm.hour = cursor.getInt(cursor.getColumnIndexOrThrow("hour"));
		alarm.minute = cursor.getInt(cursor.getColumnIndexOrThrow("minute"));
		alarm.enabled = cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) != 0;
		alarm.repeat = cursor.getInt(cursor.getColumnIndexOrThrow("repeat")) != 0;
		String days = cursor.getString(cursor.getColumnIndexOrThrow("repeat_days"));
		// A null or shorter string leaves the remaining days false, as a new Alarm starts them.
		for (int i = 0; days != null && i < 7 && i < days.length(); i++) {
			alarm.repeatDays[i] = days.charAt(i) == '1';
		}
		String tone = cursor.getString(cursor.getColumnIndexOrThrow("tone"));
		alarm.alarmTone = tone == null ? null : Uri.parse(tone);
		alarm.toneName = cursor.getString(cursor.getColumnIndexOrThrow("tone_name"));
		alarm.shake = cursor.getInt(cursor.getColumnIndexOrThrow("shake")) != 0;
		alarm.isVideo = cursor.getInt(cursor.getColumnIndexOrThrow("is_video")) != 0;
		alarm.bgPic = cursor.getString(cursor.getColumnIndexOrThrow("bg_pic"));
		return alarm;
	}
}
