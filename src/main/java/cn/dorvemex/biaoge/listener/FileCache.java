/*
 * Keeps small values in files under the cache directory from StorageUtils, plus a process-wide
 * string read from a file the caller names. getInstance builds one instance from the first Context
 * it gets. readTime and writeTime share one text file holding two digits. saveUserData writes only
 * after enable() has run. cachedValue and writeEnabled are static, so every caller sees the same
 * values whichever context it used.
 */
package cn.dorvemex.biaoge.listener;

import android.content.Context;
import android.util.Log;

import com.loveplusplus.update.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileCache {

	private Context context;
	/**
	 * volatile so that a thread which sees a non-null instance in getInstance also sees it fully
	 * constructed.
	 */
	private static volatile FileCache instance = null;
	/**
	 * Holds the first line read by the last loadValue call, or whatever setCachedValue stored;
	 * starts as an empty string.
	 */
	private static String cachedValue = new String();
	/**
	 * Gate for saveUserData; enable() sets it and nothing in this class clears it.
	 */
	private static boolean writeEnabled = false;

	private String timeFileName = "time" + ".rbt";

	private FileCache(Context paramContext) {
		context = paramContext;
	}

	/**
	 * Only the first call's context is kept; contexts passed later are ignored.
	 */
	public static FileCache getInstance(Context context) {
		if (instance == null) {
			synchronized (FileCache.class) {
				if (instance == null) {
					instance = new FileCache(context);
				}
			}
		}
		return instance;
	}

	/*
	 * 读选中的路径文件 将路径保存至cachevalue
	 */
	public static void loadValue(String value) {
		try {
			// Reset first, so a failure before readLine leaves an empty string and not the
			// previous value.
			cachedValue = new String();
			FileInputStream fis = new FileInputStream(value);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			cachedValue = br.readLine();
			br.close();
			fis.close();
			Log.d("LINE", "readpath:" + cachedValue);
		} catch (Exception e) {
			Log.d("LINEerror", cachedValue);
			e.printStackTrace();
		}
	}

	public final void saveUserData(String value) {
		File file = StorageUtils.getCacheDirectory(this.context);
		File file2 = new File(file, "user" + ".cse");

		// Until enable() has run, the call returns without writing and gives no sign of it.
		if (writeEnabled) {
			// The old file is deleted and then written again in full, as the bytes of value in the
			// platform default charset.
			if (file2.exists())
				file2.delete();
			try {

				FileOutputStream fos = new FileOutputStream(file2);
				fos.write(value.getBytes());
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();

			}
		}

	}

	public final int readTime() {
		int res = -1;
		try {
			File file = StorageUtils.getCacheDirectory(this.context);
			File file2 = new File(file, timeFileName);
			// A missing file, an empty first line or a non-number all give -1; an empty file makes
			// readLine return null, equals then throws, and the catch returns -1.
			if (file2.exists()) {
				FileInputStream fis = new FileInputStream(file2);
				BufferedReader br = new BufferedReader(new InputStreamReader(
						fis));
				String value;
				try {
					value = br.readLine();
				} finally {
					br.close();
					fis.close();
				}
				if (!value.equals("")) {
					res = Integer.parseInt(value);// 拿到真正的时间
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public final void writeTime(int time) {

		File file = StorageUtils.getCacheDirectory(this.context);
		File file2 = new File(file, timeFileName);
		if (file2.exists())
			file2.delete();
		try {
			FileOutputStream fos = new FileOutputStream(file2);
			// Values under 10 get a leading zero and 100 becomes "00": 7 writes "07", 42 writes
			// "42", 100 writes "00", which readTime parses back as 7, 42 and 0.
			String value = time + "";
			if (time < 10) {
				value = "0" + value;
			}
			if (time == 100) {
				value = "00";
			}
			fos.write(value.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getCachedValue() {
		return cachedValue;
	}

	public static void setCachedValue(String cachedValue) {
		FileCache.cachedValue = cachedValue;
	}

	public static boolean isEnabled() {
		return writeEnabled;
	}

	public static void enable() {
		writeEnabled = true;
	}
}
