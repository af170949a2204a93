package com.dralatro.net;

import android.content.Context;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * The cookie store of ApiClient's HTTP client: the server's session cookies, kept in memory for
 * the life of the process.
 */
final class SessionCookieStore extends BasicCookieStore {

	final Context context;

	SessionCookieStore(Context context) {
		super();
		this.context = context;
	}
}
