/*
 * Stand-in name for Universal Image Loader's ImageScaleType (served
 * com.nostra13.universalimageloader:universal-image-loader 1.9.5, core.assist.ImageScaleType):
 * holds the served value the code names through it.
 */
package com.nostra13.universalimageloader.core.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class d {

	public static final ImageScaleType EXACTLY = ImageScaleType.EXACTLY;

	private d() {
	}
}
