package com.dralatro.net;

import com.android.a.r;

/**
 * 重置密码: the URL carries phone number, new password and code; signed as SignedRequest signs.
 */
final class ResetPasswordRequest extends SignedRequest {

	ResetPasswordRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(api, url, listener, errorListener);
	}
}
