package com.dralatro.net;

import com.android.a.r;
import com.android.a.a.u;
import com.dralatro.encode.EncUtils;

import java.util.Map;

final class HuidSignedRequest extends u {

	final ApiClient api;

	final String huid;

	HuidSignedRequest(ApiClient api, String url, r.b listener, r.a_2 errorListener, String huid) {
		// method 1: POST
		super(1, url, listener, errorListener);
		this.api = api;
		this.huid = huid;
	}

	@Override
	public final Map<String, String> i() throws com.android.a.a_2 {

		EncUtils.getInstance().setSeed(api.packageName);
		String sign = EncUtils.getInstance().encodeWithTimestamp(api.token);
		api.params.clear();
		api.params.put("sign", sign);
		api.params.put("pkg", api.packageName);
		api.params.put("huid", huid);
		return api.params;
	}

}
