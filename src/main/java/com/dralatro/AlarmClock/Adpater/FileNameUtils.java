package com.dralatro.AlarmClock.Adpater;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where downloaded rings may be written, and the names they get.
 */
final class FileNameUtils {

	private FileNameUtils() {
	}

	static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The app's cache dir exists on every device that runs it. */
	static boolean hasCacheDir() {
		return true;
	}

	/**
	 * A new unique name: prefix, the time to the millisecond, suffix. For example ("", ".mp3")
	 * gives "20240131_081502123.mp3".
	 */
	static String getUploadLocalFileName(String prefix, String suffix) {
		return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date()) + suffix;
	}
}
