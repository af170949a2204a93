package com.dralatro.net;

import com.android.volley.Response;

/**
 * 判断手机号是否存在: the URL carries action and phone number; signed as SignedRequest signs.
 */
final class PhoneNumCheckRequest extends SignedRequest {

	PhoneNumCheckRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(api, url, listener, errorListener);
	}
}
