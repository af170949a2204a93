package com.dralatro.net;

import com.android.a.r;
import com.android.a.a.s;

final class MultipartLogoutRequest extends s {
	final ApiClient api;

	MultipartLogoutRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(url, listener, errorListener);
		this.api = api;
	}
}
