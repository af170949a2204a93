package com.dralatro.net;

import com.android.volley.Response;

/**
 * 验证重置密码验证码: the URL carries action, phone number and code; signed as SignedRequest signs.
 */
final class CheckResetPwdCodeRequest extends SignedRequest {

	CheckResetPwdCodeRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(api, url, listener, errorListener);
	}
}
