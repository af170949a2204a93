/*
 * Stand-in name for Universal Image Loader's ImageAware (served
 * com.nostra13.universalimageloader:universal-image-loader 1.9.5, core.imageaware.ImageAware).
 * The first-commit view wrappers core.e.b/c implement it under the short names: a() width,
 * b() height, c() scale type, d() wrapped view, e() collected, f() id, a(Drawable)/a(Bitmap) set
 * the image. The served names hand on to them, so the wrappers can be given to the served loader.
 */
package com.nostra13.universalimageloader.core.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.a.h;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public interface a_2 extends ImageAware {

	int a();

	int b();

	h c();

	View d();

	boolean e();

	int f();

	boolean a(Drawable drawable);

	boolean a(Bitmap bitmap);

	@Override
	default int getWidth() {
		return a();
	}

	@Override
	default int getHeight() {
		return b();
	}

	@Override
	default ViewScaleType getScaleType() {
		return ViewScaleType.valueOf(c().name());
	}

	@Override
	default View getWrappedView() {
		return d();
	}

	@Override
	default boolean isCollected() {
		return e();
	}

	@Override
	default int getId() {
		return f();
	}

	@Override
	default boolean setImageDrawable(Drawable drawable) {
		return a(drawable);
	}

	@Override
	default boolean setImageBitmap(Bitmap bitmap) {
		return a(bitmap);
	}
}
