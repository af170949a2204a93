/*
 * POST request used by editInfo whose form fields are produced on demand. getParams reseeds
 * EncUtils with the client's packageName, signs the current token with a timestamp, and refills
 * the client's shared params map with sign, pkg and huid. Because that map is shared, the next
 * signed request's getParams can replace what it returned.
 */
package com.dralatro.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dralatro.encode.EncUtils;

import java.util.Map;

final class HuidSignedRequest extends StringRequest {

	final ApiClient api;

	final String huid;

	HuidSignedRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener, String huid) {
		// method 1: POST
		super(Request.Method.POST, url, listener, errorListener);
		this.api = api;
		this.huid = huid;
	}

	@Override
	public final Map<String, String> getParams() throws com.android.volley.AuthFailureError {

		EncUtils.getInstance().setSeed(api.packageName);
		String sign = EncUtils.getInstance().encodeWithTimestamp(api.token);
		api.params.clear();
		api.params.put("sign", sign);
		api.params.put("pkg", api.packageName);
		api.params.put("huid", huid);
		return api.params;
	}

}
