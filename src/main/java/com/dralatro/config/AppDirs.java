/*
 * Lazily created singleton that picks the app's storage root and publishes folder paths as static
 * fields. initDirs uses the external directory from StorageDirs when external storage is mounted,
 * and otherwise the system data directory. It then builds each SuperSchedule subfolder path from
 * that root, copies the video path into AppConfig.VIDEO_DIR and creates the course, user, video
 * and DCIM folders. The static paths stay null until initDirs has run.
 */
package com.dralatro.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppDirs {
	public static volatile AppDirs instance = null;
	private Context appContext;
	public static String cacheDir = null;
	public static boolean dirsReady = false;
	public static String rootDir = null;
	public static String courseDir = null;
	public static String userDir = null;
	public static String videoDir = null;
	public static String dcimDir = null;
	public static String screenshotDir = null;

	/**
	 * Double-checked locking on the volatile field means concurrent first calls create a single
	 * instance; later calls ignore their context argument.
	 */
	public static AppDirs getInstance(Context context) {
		if (instance == null)
			synchronized (AppDirs.class) {
				if (instance == null)
					instance = new AppDirs(context);
			}
		return instance;
	}

	private AppDirs(Context context) {
		appContext = context;
	}

	public final void initDirs() {
		File file = null;

		// "mounted" is the value of Environment.MEDIA_MOUNTED; a null result from StorageDirs also
		// leads to the data directory branch.
		if (Environment.getExternalStorageState().equals("mounted"))
			file = StorageDirs.getExternalDir(appContext);

		if (file != null) {
			rootDir = file.getAbsolutePath();
			courseDir = file.getAbsolutePath() + "/SuperSchedule/course";
			userDir = file.getAbsolutePath() + "/SuperSchedule/user";
			videoDir = file.getAbsolutePath() + "/SuperSchedule/Video";
			dcimDir = file.getAbsolutePath() + "/SuperSchedule/DCIM";
			screenshotDir = file.getAbsolutePath() + "/SuperSchedule/screenshot";
		} else {
			// With a data directory of /data, for example, courseDir becomes
			// /data/SuperSchedule/course.
			File file1 = Environment.getDataDirectory();
			rootDir = file1.getAbsolutePath();
			courseDir = file1.getAbsolutePath() + "/SuperSchedule/course";
			userDir = file1.getAbsolutePath() + "/SuperSchedule/user";
			videoDir = file1.getAbsolutePath() + "/SuperSchedule/Video";
			dcimDir = file1.getAbsolutePath() + "/SuperSchedule/DCIM";
			screenshotDir = file1.getAbsolutePath() + "/SuperSchedule/screenshot";
		}

		AppConfig.VIDEO_DIR = videoDir;

		// The screenshot folder is not created here; BitmapUtil.saveScreenshot creates it when it
		// saves.
		File file2 = new File(courseDir);
		// mkdirs also creates the SuperSchedule parent folder when it does not exist yet.
		if (!file2.exists())
			file2.mkdirs();

		File file3 = new File(userDir);
		if (!file3.exists())
			file3.mkdirs();

		File file4 = new File(videoDir);
		if (!file4.exists())
			file4.mkdirs();

		File file5 = new File(dcimDir);
		if (!file5.exists())
			file5.mkdirs();

		return;
	}

}
