package com.dralatro.net;

import com.android.volley.Response;

/**
 * 验证注册验证码: the URL carries action, phone number and code; signed as SignedRequest signs.
 */
final class CheckVerifyCodeRequest extends SignedRequest {

	CheckVerifyCodeRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(api, url, listener, errorListener);
	}
}
