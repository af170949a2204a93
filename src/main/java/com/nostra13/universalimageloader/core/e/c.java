/*
 * Wraps a View in a WeakReference so the image loader does not keep it alive, and answers size,
 * scale type and identity queries for it. a and b report width and height from the measured size
 * where allowed, falling back to layout params. e reports whether the view has been collected, and
 * f gives an id from its hash code. Images are set only on the main thread while the view still
 * exists, through the abstract hooks that subclasses implement.
 */
package com.nostra13.universalimageloader.core.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.a.h;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Wrapper for Android {@link android.view.View View}. Keeps weak reference of View to prevent memory leaks.
 */
public abstract class c implements a_2 {

	protected Reference<View> a;
	/**
	 * Set to true by the constructor; it permits the measured size to be used in a and b.
	 */
	protected boolean b;

	/** Constructor. <br />
	 * <b>Note:</b> View is referenced <b>weakly</b>.
	 * 
	 * @param view
	 *            wrapped view
	 */
	public c(View view) {
		this(view, (byte) 0);
	}

	private c(View view, byte unused) {
		if (view == null) {
			throw new IllegalArgumentException("view must not be null");
		}

		this.a = new WeakReference<View>(view);
		this.b = true;
	}

	@Override
	public int a() {
		View view = a.get();
		if (view != null) {
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			int width = 0;
			// With WRAP_CONTENT the measured width is skipped. If the view is not laid out yet,
			// getWidth gives 0 and params.width is used instead, which is negative for
			// MATCH_PARENT or WRAP_CONTENT.
			if (b && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = view.getWidth(); // Get actual view width
			}
			if (width <= 0 && params != null) width = params.width; // Get layout width parameter
			return width;
		} else {
			return 0;
		}
	}

	@Override
	public int b() {
		View view = a.get();
		if (view != null) {
			final ViewGroup.LayoutParams params = view.getLayoutParams();
			int height = 0;
			if (b && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = view.getHeight(); // Get actual view height
			}
			// Same fallback as the width: a view not laid out yet reports params.height.
			if (height <= 0 && params != null) height = params.height; // Get layout height parameter
			return height;
		} else {
			return 0;
		}
	}

	@Override
	public h c() {
		return h.CROP;
	}

	@Override
	public View d() {
		return a.get();
	}

	@Override
	public final boolean e() {
		return a.get() == null;
	}

	@Override
	public final int f() {
		View view = a.get();
		// Once the view has been collected, the wrapper's own hash is returned instead, so the id
		// changes.
		return view == null ? super.hashCode() : view.hashCode();
	}

	/** 只能在主线程设置图片 */
	@Override
	public final boolean a(Drawable drawable) {
		// Returns false off the main thread or once the view is gone; the drawing hook runs only
		// on the path that returns true.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = a.get();
			if (view != null) {
				a(drawable, view);
				return true;
			}
		} else {
			com.nostra13.universalimageloader.utils.L.w("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	/** 只能在主线程设置图片 */
	@Override
	public final boolean a(Bitmap bitmap) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = a.get();
			if (view != null) {
				a(bitmap, view);
				return true;
			}
		} else {
			com.nostra13.universalimageloader.utils.L.w("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}

	protected abstract void a(Bitmap bitmap, View view);

	protected abstract void a(Drawable drawable, View view);
}
