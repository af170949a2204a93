/*
 * Stand-in name: the obfuscated name under which the code uses Volley's RequestQueue
 * (served com.mcxiaoke.volley:library). a(Request) = add, a(Object) = cancelAll(tag).
 */
package com.android.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class p extends RequestQueue {

	public p(Cache cache, Network network) {
		super(cache, network);
	}

	public <T> Request<T> a(Request<T> request) {
		return add(request);
	}

	public void a(Object tag) {
		cancelAll(tag);
	}
}
