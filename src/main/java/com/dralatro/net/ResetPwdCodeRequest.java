package com.dralatro.net;

import com.android.a.r;

/**
 * 请求重置密码验证码: the URL carries the ResetPwdCodeParams; signed as SignedRequest signs.
 */
final class ResetPwdCodeRequest extends SignedRequest {

	ResetPwdCodeRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(api, url, listener, errorListener);
	}
}
