/*
 * Stand-in name for Volley's VolleyError (served com.mcxiaoke.volley:library).
 */
package com.android.a;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class w extends VolleyError {

	public w(NetworkResponse response) {
		super(response);
	}

	public w(String message) {
		super(message);
	}

	static w of(VolleyError error) {
		if (error instanceof w) {
			return (w) error;
		}
		w wrapped = new w(error.networkResponse);
		wrapped.initCause(error);
		return wrapped;
	}

	@Override
	public String getMessage() {
		return getCause() != null ? getCause().toString() : super.getMessage();
	}
}
