package com.dralatro.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Holds the app's one image loader: Volley's ImageLoader over ApiClient's request queue, with
 * ApkIconHelper as its bitmap cache. Made on first use, so ApiClient must exist by then.
 */
final class ScrollBinder {

	private static ScrollBinder instance;

	private ImageLoader imageLoader;
	private RequestQueue queue;

	private ScrollBinder() {
	}

	static synchronized ScrollBinder getInstance() {
		if (instance == null) {
			instance = new ScrollBinder();
		}
		return instance;
	}

	final ImageLoader getImageLoader() {
		// a new queue (a new ApiClient) gets a new loader
		if (imageLoader == null || queue != ApiClient.getRequestQueue()) {
			queue = ApiClient.getRequestQueue();
			imageLoader = new ImageLoader(queue, ApkIconHelper.getInstance());
		}
		return imageLoader;
	}
}
