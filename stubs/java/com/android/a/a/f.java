/*
 * Stand-in name for Volley's HttpClientStack (served com.mcxiaoke.volley:library).
 */
package com.android.a.a;

import com.android.volley.toolbox.HttpClientStack;

import org.apache.http.client.HttpClient;

public class f extends HttpClientStack {

	public f(HttpClient client) {
		super(client);
	}
}
