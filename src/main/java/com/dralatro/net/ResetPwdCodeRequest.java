package com.dralatro.net;

import com.android.volley.Response;

/**
 * 请求重置密码验证码: the URL carries the ResetPwdCodeParams; signed as SignedRequest signs.
 */
final class ResetPwdCodeRequest extends SignedRequest {

	ResetPwdCodeRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(api, url, listener, errorListener);
	}
}
