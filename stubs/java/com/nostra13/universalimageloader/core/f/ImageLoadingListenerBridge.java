/*
 * Joins the first-commit loading callback core.f.a_2 to Universal Image Loader's
 * ImageLoadingListener (served com.nostra13.universalimageloader:universal-image-loader 1.9.5,
 * core.listener), so a_2 and its empty base c can be given to ImageLoader.displayImage.
 * The served calls hand on in the order the served interface declares them: loading started =
 * a(), loading failed = a(reason), loading complete = b(). a_2 has nothing for a cancelled load.
 */
package com.nostra13.universalimageloader.core.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface ImageLoadingListenerBridge extends ImageLoadingListener {

	void a();

	void a(com.nostra13.universalimageloader.core.a.b loadingInfo);

	void b();

	@Override
	default void onLoadingStarted(String imageUri, View view) {
		a();
	}

	@Override
	default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(new com.nostra13.universalimageloader.core.a.b(failReason.getType(), failReason.getCause()));
	}

	@Override
	default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		b();
	}

	@Override
	default void onLoadingCancelled(String imageUri, View view) {
	}
}
