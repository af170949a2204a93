package com.dralatro.net;

import com.android.a.r;
import com.android.a.a.s;

/**
 * Multipart POST of registerWithAvatar; ApiClient adds the parts.
 */
final class RegisterSuccessCallback extends s {
	final ApiClient api;

	RegisterSuccessCallback(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(url, listener, errorListener);
		this.api = api;
	}
}
