/*
 * Stands in for the update checker (com.loveplusplus.update, not served). It asks the app's server
 * for the latest version, GET <ServerConfig.baseUrl>/CurriculumPro/version, which answers
 * {"versionCode":N,"versionName":"..","url":".."}, on a background thread, compares it with the
 * installed versionCode and tells the callback on the main thread.
 * a() resets the settings, a(hours) sets the least time between two checks (0 = check now),
 * a(context[, callback]) runs a check, b(context)/c(context) register/unregister a screen: a
 * check started from a screen that has been unregistered is not reported.
 */
package com.loveplusplus.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralatro.net.ServerConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class h {

	private static final String TAG = "UpdateChecker";
	private static final String PREFS = "update_checker";
	private static final String LAST_CHECK = "last_check";

	private static int intervalHours = 0;
	private static final Map<Context, Boolean> unregistered = Collections
			.synchronizedMap(new WeakHashMap<Context, Boolean>());

	private h() {
	}

	public static void a() {
		intervalHours = 0;
	}

	public static void a(int hours) {
		intervalHours = hours;
	}

	public static void a(Context context) {
		a(context, null);
	}

	public static void a(final Context context, final f callback) {
		final int localVersion = localVersionCode(context);
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		if (intervalHours > 0 && now - prefs.getLong(LAST_CHECK, 0L) < intervalHours * 3600000L) {
			finish(context, callback, localVersion, localVersion, null);
			return;
		}
		prefs.edit().putLong(LAST_CHECK, now).apply();
		new Thread(new Runnable() {
			@Override
			public void run() {
				int serverVersion = localVersion;
				JSONObject latest = null;
				try {
					latest = fetchLatest();
					serverVersion = latest.getInt("versionCode");
				} catch (Exception e) {
					Log.w(TAG, "version check failed: " + e);
					latest = null;
				}
				finish(context, callback, localVersion, serverVersion, latest);
			}
		}, "update-check").start();
	}

	public static void b(Context context) {
		unregistered.remove(context);
	}

	public static void c(Context context) {
		unregistered.put(context, Boolean.TRUE);
	}

	private static void finish(final Context context, final f callback, final int localVersion,
			final int serverVersion, final JSONObject latest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (unregistered.containsKey(context)) {
					return;
				}
				if (latest != null && serverVersion > localVersion) {
					Log.i(TAG, "new version " + latest.optString("versionName") + " at "
							+ latest.optString("url"));
				}
				if (callback != null) {
					callback.localVersion = localVersion;
					callback.serverVersion = serverVersion;
					callback.a();
				}
			}
		});
	}

	private static int localVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private static JSONObject fetchLatest() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.baseUrl
				+ "/CurriculumPro/version").openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return new JSONObject(out.toString("UTF-8"));
		} finally {
			connection.disconnect();
		}
	}
}
