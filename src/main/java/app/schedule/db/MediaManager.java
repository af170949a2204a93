/*
 * Keeps one shared in-memory list of media items that mirrors a per-user LocalMedia.db.
 * openUserDatabase has to run first: it opens the database through SdCardContext, seeds default
 * entries when needed, and loads every row into the list. getMediaItems hands out that list
 * itself. refreshAll writes it back by wiping the table and reinserting each item, so changes made
 * to the list reach disk only through that call or through insertMedia and deleteMedia. Until a
 * database is open, inserts return -1 and the other calls do nothing.
 */
package app.schedule.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralatro.AlarmClock.Adpater.MediaItem;
import com.dralatro.config.AppDirs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 *  多媒体管理类
 */
public class MediaManager {
	
	/**
	 * volatile lets the double-checked locking in getInstance safely publish the instance to other
	 * threads.
	 */
	private static volatile MediaManager instance = null;
	private Context 	context = null;
	protected SQLiteDatabase 		database = null;
	private MediaDbHelper 			dbHelper = null;
	private ArrayList<MediaItem>	mediaItems;
	
	public static MediaManager getInstance(Context _ctx)
	{
		// Only the first caller's context is kept; contexts passed in later calls are ignored.
		if(instance == null){
			synchronized (MediaManager.class) {
				if(instance == null)
					instance = new MediaManager(_ctx);
			}
		}
		return instance;
	}

	private MediaManager(Context _ctx)
	{
		context = _ctx;
		mediaItems = new ArrayList<MediaItem>();
	}
	
	/**
	 * Returns the live list, not a copy, so callers' edits change what refreshAll will write.
	 */
	public final ArrayList<MediaItem> getMediaItems() {
		return mediaItems;
	}
	
	private boolean loadMediaItems()
	{
		// The list is cleared first, so with a null database it ends up empty; orderno is never
		// read back, and the method always returns true.
		mediaItems.clear();
		ArrayList<MediaItem> mi = mediaItems;
		Cursor cursor = database==null?null:database.rawQuery("SELECT * FROM mediadatas",null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				MediaItem mdi = new MediaItem();
				mdi.id = cursor.getInt(cursor.getColumnIndex("_id"));
				mdi.mediaId = cursor.getLong(cursor.getColumnIndex("mediaid"));
				mdi.ownerName = cursor.getString(cursor.getColumnIndex("ownername"));
				mdi.phoneNumber = cursor.getString(cursor.getColumnIndex("phonenumber"));
				mdi.creatImg = cursor.getString(cursor.getColumnIndex("creatimg"));
				mdi.creatName = cursor.getString(cursor.getColumnIndex("creatname"));
				mdi.mediaDesp = cursor.getString(cursor.getColumnIndex("mediadesp"));
				mdi.mediaName = cursor.getString(cursor.getColumnIndex("medianame"));
				mdi.mediaBgPath = cursor.getString(cursor.getColumnIndex("mediabgpath"));
				mdi.mediaPath = cursor.getString(cursor.getColumnIndex("mediapath"));
				mdi.date = cursor.getString(cursor.getColumnIndex("date"));
				Log.d("initMusicData", "onCreativity 添加了MusicData"+mdi.ownerName+"项");
				mi.add(mdi);
			}
			cursor.close();
		}
		return true;
	}
	
	public final boolean refreshAll() {
		resetTable();
		for (MediaItem mi : mediaItems) {
			// Each item gets a new autoincrement row id, or -1 if the insert fails or no database
			// is open.
			mi.id = insertMedia(mi);
		}
		return true;
	}
	
	public final void openUserDatabase(String uistr) {
		try {
			boolean needCreate = false;
			// A missing user name falls back to "default", and that user's table is wiped and
			// reseeded on every open.
			if(uistr == null || uistr.isEmpty())
			{
				uistr = "default";
				needCreate = true;
			}
			// For example, "abc" becomes "user/abc", the helper asks for "user/abc/LocalMedia.db",
			// and SdCardContext maps this to rootDir/superSchedule/user/abc/LocalMedia.db, the
			// same path built on the next line.
			uistr = "user/" + uistr;
			//如果数据库第一次创建，建立数据库表，
			String dbPathName = AppDirs.rootDir + "/superSchedule"  + "/" + uistr  + "/" + "LocalMedia.db";  
			File dbFile = new File(dbPathName);
			// Checked before getWritableDatabase, because SdCardContext creates the file while
			// opening it.
			boolean dbFileExist = dbFile.exists();
			SdCardContext sdContext = new SdCardContext(context);
			dbHelper = new MediaDbHelper(sdContext, uistr);
			database = dbHelper.getWritableDatabase();//创建数据库
			if(needCreate){
				resetTable();
				insertDefaultMedia();
			}
			else
			{
				if(dbFileExist == false)
					insertDefaultMedia();
			}
			
			loadMediaItems();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void insertDefaultMedia() {
		// i takes the values 1 and 2, giving default1.mp4 and default2.mp4 with titles name[0] and
		// name[1]; a missing video file skips that entry.
		for (int i = 1; i < 3; i++) {
			String mediaPath = AppDirs.videoDir + "/default" + i + ".mp4";
			String bgPath = AppDirs.videoDir + "/default" + i + ".png";
			File file = new File(mediaPath);
			if(file.exists() == true) {
				String [] name = {"鹿晗的起床歌", "早安~美眉~"};
				String defauleName =name[i-1];
				Date date = new Date();
				SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
				String mediadate = formatter.format(date);
				String ownername = "default"; //=="default",the default media
				String phonenumber = "";  //==""
				String creatimg = "";     //==""			
				String creatname = "默认铃声";
								
				MediaItem mi = new MediaItem();
				// Uses the low 64 bits of a random UUID, since the mediaid column is an integer.
				mi.mediaId = UUID.randomUUID().getLeastSignificantBits();  //产生的id是唯一的
				mi.ownerName = ownername;
				mi.phoneNumber = phonenumber;
				mi.creatImg = creatimg;
				mi.creatName = creatname;
				mi.mediaDesp = defauleName;
				mi.mediaName = "";
		    	mi.mediaBgPath = bgPath;
				mi.mediaPath = mediaPath;
				mi.date = mediadate;
				// The new row is not added to mediaItems here; loadMediaItems picks it up
				// afterward.
				insertMedia(mi);
			}
		}
	}
	
	public final void close(){//关闭
		if(database!=null){
			database.close();
			// Cleared so later calls take the null branch instead of using a closed database.
			database = null;
		}
	}
	
	public final long insertMedia(MediaItem mi)
	{
		long rid = -1;
		if(database!=null){
			ContentValues insertcv = new ContentValues();
			insertcv.put("mediaid", mi.mediaId);
			insertcv.put("ownername", mi.ownerName);
			insertcv.put("phonenumber", mi.phoneNumber);
			insertcv.put("creatimg", mi.creatImg);
			insertcv.put("creatname", mi.creatName);
			insertcv.put("mediadesp", mi.mediaDesp);
			insertcv.put("medianame", mi.mediaName);
			insertcv.put("mediabgpath", mi.mediaBgPath);
			insertcv.put("mediapath", mi.mediaPath);
			insertcv.put("date", mi.date);
			// SQLiteDatabase.insert returns -1 on failure; orderno is left unset.
			rid = database.insert("mediadatas", null, insertcv);//将字段和值装载到表中
		}
		return rid;		
	}
	public final void deleteMedia(long id)
	{
		if(database!=null){
			// Removes only the database row; the item stays in mediaItems until the next load.
			database.delete("mediadatas", "_id=?", new String[]{String.valueOf(id)});
		}
	}
	
	private void resetTable() {
		MediaDbHelper.recreateTable(database);
		
	}
}
