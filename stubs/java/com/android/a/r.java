/*
 * Stand-in names for Volley's Response listeners (served com.mcxiaoke.volley:library):
 * r.b = Response.Listener (a = onResponse), r.a_2 and r.a = Response.ErrorListener (a = onErrorResponse).
 */
package com.android.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class r {

	private r() {
	}

	public interface b<T> extends Response.Listener<T> {
		void a(T response);

		@Override
		default void onResponse(T response) {
			a(response);
		}
	}

	public interface a_2 extends Response.ErrorListener {
		void a(w error);

		@Override
		default void onErrorResponse(VolleyError error) {
			a(w.of(error));
		}
	}

	public interface a extends a_2 {
	}
}
