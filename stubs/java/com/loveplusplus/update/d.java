/*
 * Stands in for the update checker's storage helper (com.loveplusplus.update, not served):
 * a(context) = the app's cache folder, created if absent (external cache when there is one,
 * else the internal one). StorageUtils.getCacheDirectory is the same folder.
 */
package com.loveplusplus.update;

import android.content.Context;

import java.io.File;

public final class d {

	private d() {
	}

	public static File a(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
