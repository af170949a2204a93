package com.syvavel;

final class VerifyErrorListener implements com.android.a.r.a_2 {

	final VerifyCodeResponseListener owner;
		
	VerifyErrorListener(VerifyCodeResponseListener owner) {
		this.owner = owner;
	}
				
	@Override
	public final void a(com.android.a.w error) {

	}
}
