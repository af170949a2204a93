/*
 * Stand-in name for Universal Image Loader's ViewScaleType (served
 * com.nostra13.universalimageloader:universal-image-loader 1.9.5, core.assist.ViewScaleType):
 * the same two values; a(ImageView) = fromImageView.
 */
package com.nostra13.universalimageloader.core.a;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public enum h {
	FIT_INSIDE, CROP;

	public static h a(ImageView imageView) {
		return valueOf(ViewScaleType.fromImageView(imageView).name());
	}
}
