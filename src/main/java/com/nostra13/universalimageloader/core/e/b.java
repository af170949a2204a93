package com.nostra13.universalimageloader.core.e;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.a.h;

import java.lang.reflect.Field;

/**
 * 封装 {@link ImageView} 的视图包装类。
 * <p>
 * 宽高未能从布局得到时，改用 ImageView 的 mMaxWidth、mMaxHeight。
 */
public final class b extends c {

	/**
	 * @param imageView
	 *            ImageView instance
	 */
	public b(ImageView imageView) {
		super(imageView);
	}

	@Override
	public final int a() {
		// Layout size is tried first. WRAP_CONTENT and MATCH_PARENT are negative and 0 means
		// unknown, so all of these fall back to mMaxWidth.
		int width = super.a();
		if (width <= 0) {
			// The view is held weakly; if it is gone, the non-positive value from super is
			// returned.
			ImageView imageView = (ImageView) this.a.get();
			if (imageView != null) {
				width = a(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	/** Returns {@link ImageView} height. If view height is not defined then max height from
	 * {@link ImageView ImageView field} <b>mMaxHeight</b> will be returned if value is valid.
	 */
	@Override
	public final int b() {
		int height = super.b();
		if (height <= 0) {
			ImageView imageView = (ImageView) a.get();
			if (imageView != null) {
				height = a(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public final h c() {
		ImageView imageView = (ImageView) this.a.get();
		if (imageView != null) {
			return h.a(imageView);
		}
		return super.c();
	}

	@Override
	protected final void a(Drawable drawable, View view) {
		ImageView imageView = (ImageView) view;
		imageView.setImageDrawable(drawable);
		// An AnimationDrawable does not run by itself; it is started after it is set into the
		// view.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	@Override
	protected final void a(Bitmap bitmap, View view) {
		ImageView imageView = (ImageView) view;
		imageView.setImageBitmap(bitmap);
	}

	/** 通过反射读取 ImageView 的整型字段，值无效时返回 0 */
	private static int a(Object object, String fieldName) {
		int value = 0;
		try {
			// The lookup is on ImageView.class because getDeclaredField only sees fields declared
			// by that exact class, so ImageView subclasses still resolve.
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE counts as "no limit" and yields 0. A missing or inaccessible field
			// is logged and also yields 0.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			com.nostra13.universalimageloader.utils.L.e(e);
		}
		return value;
	}
}
