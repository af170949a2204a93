package com.dralatro.net;

import com.android.a.r;

/**
 * 验证注册验证码: the URL carries action, phone number and code; signed as SignedRequest signs.
 */
final class ConfirmPasswordFocusListener extends SignedRequest {

	ConfirmPasswordFocusListener(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(api, url, listener, errorListener);
	}
}
