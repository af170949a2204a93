/*
 * Stand-in name for Volley's StringRequest (served com.mcxiaoke.volley:library):
 * i() = getParams, a(Object) = setTag.
 */
package com.android.a.a;

import com.android.a.r;
import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class u extends StringRequest {

	public u(int method, String url, r.b<String> listener, r.a_2 errorListener) {
		super(method, url, listener, errorListener);
	}

	public Map<String, String> i() throws com.android.a.a_2 {
		return null;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return i();
	}

	public void a(Object tag) {
		setTag(tag);
	}
}
