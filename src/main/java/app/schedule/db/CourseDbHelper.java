/*
 * Opens SuperSchedule.db in the given directory at schema version 3, creating the coursedata table
 * that CourseDao reads and writes on first open.
 */
package app.schedule.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *  帮助类，用来创建coursedata表的数据库
 */
public final class CourseDbHelper extends SQLiteOpenHelper {
	
	/**
	 * 构造方法，数据库文件为 uistr 目录下的 SuperSchedule.db
	 */
	public CourseDbHelper(Context context, String uistr) {
		// The directory is part of the database name, so where the file lands depends on the
		// Context's getDatabasePath.
		super(context, uistr + "/SuperSchedule.db", null, 3);
	}
	
	/**
	 * 创建coursedata表
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS coursedata(_id INTEGER PRIMARY KEY AUTOINCREMENT,xp INTEGER,yp INTEGER" +
				", course VARCHAR, height INTEGER,selectcolor INTEGER,isFirstone INTEGER,mom VARCHAR,ringset VARCHAR)");
	}
	/**
	 * 升级数据库：新增字符串列 other
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs for any version change without checking oldVersion; CourseDao never reads or writes
		// this column.
		db.execSQL("ALTER TABLE coursedata ADD COLUMN other STRING");
	}
}
