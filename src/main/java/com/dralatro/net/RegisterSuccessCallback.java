package com.dralatro.net;

import com.android.volley.Response;
import com.android.a.a.s;

/**
 * Multipart POST of registerWithAvatar; ApiClient adds the parts.
 */
final class RegisterSuccessCallback extends s {
	final ApiClient api;

	RegisterSuccessCallback(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
		this.api = api;
	}
}
