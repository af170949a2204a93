package com.dralatro.net;

import com.android.a.r;

/**
 * 判断手机号是否存在: the URL carries action and phone number; signed as SignedRequest signs.
 */
final class PhoneNumCheckRequest extends SignedRequest {

	PhoneNumCheckRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		super(api, url, listener, errorListener);
	}
}
