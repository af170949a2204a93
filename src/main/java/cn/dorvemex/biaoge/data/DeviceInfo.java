/*
 * Reads this device's id and model once and keeps them in a singleton that is created lazily;
 * every later getInstance call returns that first object, whatever context it gets.
 */
package cn.dorvemex.biaoge.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * This phone's id (Settings.Secure.ANDROID_ID) and model name (Build.MODEL), read once.
 */
public final class DeviceInfo {

	private static DeviceInfo instance;

	public final String deviceId;
	public final String deviceModel;

	private DeviceInfo(Context context) {
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceModel = Build.MODEL;
	}

	/**
	 * synchronized, so two first calls from different threads still build only one instance.
	 */
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context.getApplicationContext());
		}
		return instance;
	}
}
