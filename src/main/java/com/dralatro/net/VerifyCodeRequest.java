package com.dralatro.net;

import com.android.a.r;

/**
 * 请求注册验证码: the URL carries action and phone number; signed as SignedRequest signs.
 */
final class VerifyCodeRequest extends SignedRequest {

	VerifyCodeRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(api, url, listener, errorListener);
	}
}
