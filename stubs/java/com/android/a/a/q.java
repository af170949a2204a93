/*
 * Stand-in name for Volley's JsonObjectRequest (served com.mcxiaoke.volley:library): a GET that
 * parses the reply as a JSON object. a(Object) = setTag.
 */
package com.android.a.a;

import com.android.a.r;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class q extends JsonObjectRequest {

	public q(String url, r.b<JSONObject> listener, r.a_2 errorListener) {
		super(url, null, listener, errorListener);
	}

	public void a(Object tag) {
		setTag(tag);
	}
}
