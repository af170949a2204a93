/*
 * Subclass of s used by logoutWithCourseFile; it keeps a reference to the client and passes url
 * and both listeners to s's constructor unchanged.
 */
package com.dralatro.net;

import com.android.volley.Response;
import com.android.a.a.s;

final class MultipartLogoutRequest extends s {
	final ApiClient api;

	MultipartLogoutRequest(ApiClient api, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
		this.api = api;
	}
}
