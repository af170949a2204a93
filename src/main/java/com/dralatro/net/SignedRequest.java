/*
 * GET request used by login. Its getParams reseeds EncUtils with the client's packageName,
 * computes sign from that seed alone with no token or timestamp, and refills the client's shared
 * params map with sign and pkg.
 */
package com.dralatro.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dralatro.encode.EncUtils;

import java.util.Map;

class SignedRequest extends StringRequest {
final ApiClient api;

SignedRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
	// method 0: GET
	super(Request.Method.GET, url, listener, errorListener);
	this.api = api;
}

@Override
public final Map<String, String> getParams() throws com.android.volley.AuthFailureError {
	// The seed is taken from packageName on every call, so setPackageName should run before login
	// queues this request.
	EncUtils.getInstance().setSeed(api.packageName);
	String sign = EncUtils.getInstance().encodeSeed();
	api.params.clear();
	api.params.put("sign", sign);
	api.params.put("pkg", api.packageName);
	return api.params;
}
}
