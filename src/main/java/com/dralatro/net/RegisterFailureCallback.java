package com.dralatro.net;

import com.android.a.r;
import com.android.a.a.s;

/**
 * Multipart POST of thirdPartyLogin; ApiClient adds the parts.
 */
final class RegisterFailureCallback extends s {
	final ApiClient api;

	RegisterFailureCallback(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(url, listener, errorListener);
		this.api = api;
	}
}
