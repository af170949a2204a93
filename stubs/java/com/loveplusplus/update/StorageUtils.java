/*
 * Stands in for the update checker's storage helper under its plain name (com.loveplusplus.update,
 * not served): getCacheDirectory(context) = d.a(context).
 */
package com.loveplusplus.update;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

	private StorageUtils() {
	}

	public static File getCacheDirectory(Context context) {
		return d.a(context);
	}
}
