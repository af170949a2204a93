/*
 * Error callback for the verification-code request made by VerifyCodeResponseListener; its body is
 * empty, so a failed request shows nothing.
 */
package com.syvavel;

final class VerifyErrorListener implements com.android.volley.Response.ErrorListener {

	final VerifyCodeResponseListener owner;
		
	VerifyErrorListener(VerifyCodeResponseListener owner) {
		this.owner = owner;
	}
				
	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {

	}
}
