package com.dralatro.net;

import com.android.volley.Response;
import com.android.a.a.s;

/**
 * Multipart POST of registerWithAvatar; ApiClient adds the parts.
 */
final class RegisterWithAvatarRequest extends s {
	final ApiClient api;

	RegisterWithAvatarRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
		this.api = api;
	}
}
