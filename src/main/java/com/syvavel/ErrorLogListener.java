/*
 * Volley error callback for LandVerifyCallback that only logs the error under tag "ck". Appending
 * "" turns even a null error into the text "null".
 */
package com.syvavel;

import android.util.Log;

final class ErrorLogListener implements com.android.volley.Response.ErrorListener {

	final LandVerifyCallback owner;
		
	ErrorLogListener(LandVerifyCallback owner) {
		this.owner = owner;
	}
				
	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {

		Log.d("ck", error + "");
	}
}
