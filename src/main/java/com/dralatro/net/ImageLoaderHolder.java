package com.dralatro.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Holds the app's one image loader: Volley's ImageLoader over ApiClient's request queue, with
 * BitmapCache as its bitmap cache. Made on first use, so ApiClient must exist by then.
 */
final class ImageLoaderHolder {

	private static ImageLoaderHolder instance;

	private ImageLoader imageLoader;
	private RequestQueue queue;

	private ImageLoaderHolder() {
	}

	static synchronized ImageLoaderHolder getInstance() {
		if (instance == null) {
			instance = new ImageLoaderHolder();
		}
		return instance;
	}

	final ImageLoader getImageLoader() {
		// a new queue (a new ApiClient) gets a new loader
		if (imageLoader == null || queue != ApiClient.getRequestQueue()) {
			queue = ApiClient.getRequestQueue();
			imageLoader = new ImageLoader(queue, BitmapCache.getInstance());
		}
		return imageLoader;
	}
}
