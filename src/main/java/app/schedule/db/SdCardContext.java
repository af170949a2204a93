/*
 * Wraps a Context so that SQLiteOpenHelper keeps its database files under
 * AppDirs.rootDir/superSchedule on external storage instead of the app's private directory.
 * getDatabasePath builds the full path, creates any missing directories and an empty file, and
 * returns null when storage is not mounted or the file can't be created. Both openOrCreateDatabase
 * overrides open that file directly, ignore mode, factory and error handler, and return null when
 * there is no path.
 */
package app.schedule.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.dralatro.config.AppDirs;

import java.io.File;
import java.io.IOException;

/**
 * 这个类是管理SD卡的连接管理
 */
public final class SdCardContext extends ContextWrapper {

	public SdCardContext(Context base) {
		super(base);
	}

	@Override
	public final File getDatabasePath(String name) {
		File result = null;
		//SD卡处于挂载可读可写状态
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String dbDir = AppDirs.rootDir + "/superSchedule";  //数据库所在目录
			String dbPath = dbDir + "/" + name; // 数据库路径
			String dbPathName = dbPath; // 数据库文件完整路径
			// 判断目录是否存在，不存在则创建该目录
			int index = dbPathName.lastIndexOf("/");  
			if (index != -1) {
				dbPath = dbPathName.substring(0, index);
			}else {
				dbPath = dbDir;
			}
			File dirFile = new File(dbPath);   
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// 数据库文件的创建
			boolean isFileCreateSuccess = false;
			File dbFile = new File(dbPathName);
			if (!dbFile.exists()) {
				try {
					// A zero-length file is accepted by SQLite as a new empty database.
					isFileCreateSuccess = dbFile.createNewFile();   //创建文件
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				isFileCreateSuccess = true;  //文件存在
			}
			// 返回数据库文件对象
			if (isFileCreateSuccess) {
				result = dbFile;
			} else {
				result = null;
			}
		}else{
			Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
		}
		return result;
	}

	@Override
	public final SQLiteDatabase openOrCreateDatabase(String name,
			int mode, SQLiteDatabase.CursorFactory factory) {
		SQLiteDatabase result = null;
		File databaseFile = getDatabasePath(name);
		if (databaseFile != null) {
			// The caller's cursor factory is not passed on; null is used instead.
			result = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		}
		return result;
	}

	@Override
	public final SQLiteDatabase openOrCreateDatabase(String name,
			int mode, SQLiteDatabase.CursorFactory factory,
			DatabaseErrorHandler errorHandler) {
		SQLiteDatabase result = null;
		File databaseFile = getDatabasePath(name);
		if (databaseFile != null) {
			result = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		}
		return result;
	}
}
