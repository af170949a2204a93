package com.dralatro.net;

import com.android.volley.Response;

/**
 * 请求注册验证码: the URL carries action and phone number; signed as SignedRequest signs.
 */
final class VerifyCodeRequest extends SignedRequest {

	VerifyCodeRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(api, url, listener, errorListener);
	}
}
