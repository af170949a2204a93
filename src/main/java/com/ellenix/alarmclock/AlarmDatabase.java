package com.ellenix.alarmclock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The alarms' SQLite file, one per app. init is called from the Application, so receivers and
 * screens started later find the same instance through getInstance.
 */
public final class AlarmDatabase extends SQLiteOpenHelper {

	static final String TABLE = "alarms";

	private static AlarmDatabase instance;

	private final AlarmDao alarmDao;

	private AlarmDatabase(Context context) {
		super(context, "alarms.db", null, 1);
		alarmDao = new AlarmDao(this);
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new AlarmDatabase(context.getApplicationContext());
		}
	}

	public static synchronized AlarmDatabase getInstance(Context context) {
		if (instance == null) {
			init(context);
		}
		return instance;
	}

	/**
	 * Opens the file, creating the table on first use. The DAO reopens it by itself after close.
	 */
	public static synchronized void open() {
		if (instance != null) {
			instance.getWritableDatabase();
		}
	}

	public AlarmDao getAlarmDao() {
		return alarmDao;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, alarm_id INTEGER, "
				+ "name TEXT, hour INTEGER, minute INTEGER, enabled INTEGER, repeat INTEGER, "
				+ "repeat_days TEXT, tone TEXT, tone_name TEXT, shake INTEGER, is_video INTEGER, bg_pic TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}
}
