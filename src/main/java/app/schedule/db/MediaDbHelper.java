/*
 * Manages LocalMedia.db at schema version 4 with the single table mediadatas. onCreate builds the
 * table, while onUpgrade and the static recreateTable both drop it and build it again, so any
 * version change or reset loses every stored row. The three CREATE statements are separate copies
 * and have to be kept identical by hand.
 */
package app.schedule.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *  帮助类，用来创建mediadatas表记录多媒体的数据库
 *
 */
public final class MediaDbHelper extends SQLiteOpenHelper {//创建数据库

	/**
	 * Paired with SdCardContext, the name uistr/LocalMedia.db resolves under the app's root
	 * directory on external storage.
	 */
	public MediaDbHelper(Context context,String uistr) {
		super(context,  uistr + "/LocalMedia.db", null, 4);
	}
	
	@Override  
	public final void onCreate(SQLiteDatabase db){
		db.execSQL("CREATE TABLE mediadatas ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"mediaid INTEGER," +
				"ownername TEXT," +
				"phonenumber TEXT," +
				"creatimg TEXT," +
				"creatname TEXT," +
				"mediadesp TEXT," +
				"medianame TEXT," +
				"mediabgpath TEXT," +
				"mediapath TEXT," +
				"date TEXT," +
				"orderno INTEGER " +
				" )");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Drops the table before rebuilding it, so rows from older versions are discarded rather
		// than migrated.
		db.execSQL("DROP TABLE IF EXISTS mediadatas");
		db.execSQL("CREATE TABLE mediadatas ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"mediaid INTEGER," +
				"ownername TEXT," +
				"phonenumber TEXT," +
				"creatimg TEXT," +
				"creatname TEXT," +
				"mediadesp TEXT," +
				"medianame TEXT," +
				"mediabgpath TEXT," +
				"mediapath TEXT," +
				"date TEXT," +
				"orderno INTEGER " +
				" )");
		
	}
	
	
	/**
	 * Static so MediaManager can empty the table on an already open database; a null database does
	 * nothing.
	 */
	public static void recreateTable( SQLiteDatabase db  ){
		if(db!=null){
			db.execSQL("DROP TABLE IF EXISTS mediadatas");
			db.execSQL("CREATE TABLE mediadatas ("+
					"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"mediaid INTEGER," +
					"ownername TEXT," +
					"phonenumber TEXT," +
					"creatimg TEXT," +
					"creatname TEXT," +
					"mediadesp TEXT," +
					"medianame TEXT," +
					"mediabgpath TEXT," +
					"mediapath TEXT," +
					"date TEXT," +
					"orderno INTEGER " +
					" )");
		}
		
	}	
	

}
