/*
 * Stand-in name for Universal Image Loader's SimpleBitmapDisplayer (served
 * com.nostra13.universalimageloader:universal-image-loader 1.9.5, core.display): hands on to it.
 */
package com.nostra13.universalimageloader.core.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class b implements BitmapDisplayer {

	private final SimpleBitmapDisplayer displayer = new SimpleBitmapDisplayer();

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		displayer.display(bitmap, imageAware, loadedFrom);
	}
}
