package com.dralatro.net;

import com.android.a.r;
import com.android.a.a.u;
import com.dralatro.encode.EncUtils;

import java.util.Map;

/**
 * 验证重置密码验证码: the URL carries action, phone number and code; signed like SignedRequest.
 */
final class CheckResetPwdCodeRequest extends u {
	final ApiClient api;

	CheckResetPwdCodeRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
		// method 0: GET
		super(0, url, listener, errorListener);
		this.api = api;
	}

	@Override
	public final Map<String, String> i() throws com.android.a.a_2 {
		EncUtils.getInstance().setSeed(api.packageName);
		String sign = EncUtils.getInstance().encodeSeed();
		api.params.clear();
		api.params.put("sign", sign);
		api.params.put("pkg", api.packageName);
		return api.params;
	}
}
