package com.dralatro.net;

import com.android.volley.Response;
import com.android.a.a.s;

/**
 * Multipart POST of thirdPartyLogin; ApiClient adds the parts.
 */
final class ThirdPartyLoginRequest extends s {
	final ApiClient api;

	ThirdPartyLoginRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
		this.api = api;
	}
}
