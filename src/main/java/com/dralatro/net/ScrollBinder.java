package com.dralatro.net;

import com.android.a.p;
import com.android.a.a.j;

/**
 * Holds the app's one image loader: Volley's ImageLoader over ApiClient's request queue, with
 * ApkIconHelper as its bitmap cache. Made on first use, so ApiClient must exist by then.
 */
final class ScrollBinder {

	private static ScrollBinder instance;

	private j imageLoader;
	private p queue;

	private ScrollBinder() {
	}

	static synchronized ScrollBinder getInstance() {
		if (instance == null) {
			instance = new ScrollBinder();
		}
		return instance;
	}

	final j getImageLoader() {
		// a new queue (a new ApiClient) gets a new loader
		if (imageLoader == null || queue != ApiClient.getRequestQueue()) {
			queue = ApiClient.getRequestQueue();
			imageLoader = new j(queue, ApkIconHelper.getInstance());
		}
		return imageLoader;
	}
}
