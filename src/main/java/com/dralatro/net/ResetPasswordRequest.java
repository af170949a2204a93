package com.dralatro.net;

import com.android.volley.Response;

/**
 * 重置密码: the URL carries phone number, new password and code; signed as SignedRequest signs.
 */
final class ResetPasswordRequest extends SignedRequest {

	ResetPasswordRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(api, url, listener, errorListener);
	}
}
