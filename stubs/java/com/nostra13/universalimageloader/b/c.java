/*
 * Stand-in name for Universal Image Loader's log helper L (served
 * com.nostra13.universalimageloader:universal-image-loader 1.9.5, utils.L):
 * c(message) logs a warning, a(throwable) logs an error.
 */
package com.nostra13.universalimageloader.b;

import com.nostra13.universalimageloader.utils.L;

public final class c {

	private c() {
	}

	public static void c(String message) {
		L.w(message);
	}

	public static void a(Throwable throwable) {
		L.e(throwable);
	}
}
