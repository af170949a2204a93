package com.dralatro.net;

import com.android.a.r;
import com.android.a.a.u;
import com.dralatro.encode.EncUtils;

import java.util.Map;

class SignedRequest extends u {
final ApiClient api;

SignedRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener) {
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
