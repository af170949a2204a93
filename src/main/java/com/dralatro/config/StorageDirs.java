package com.dralatro.config;

import android.content.Context;

import java.io.File;

/**
 * The app's storage folder: its external files folder, or its internal files folder when there
 * is no external storage.
 */
public final class StorageDirs {

	private StorageDirs() {
	}

	public static File getStorageDir(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir;
	}

	public static File getExternalDir(Context context) {
		return getStorageDir(context);
	}
}
