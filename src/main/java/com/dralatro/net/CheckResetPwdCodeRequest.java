package com.dralatro.net;

import com.android.a.r;

/**
 * 验证重置密码验证码: the URL carries action, phone number and code; signed as SignedRequest signs.
 */
final class CheckResetPwdCodeRequest extends SignedRequest {

	CheckResetPwdCodeRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(api, url, listener, errorListener);
	}
}
