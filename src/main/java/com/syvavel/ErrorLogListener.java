package com.syvavel;

import android.util.Log;

final class ErrorLogListener implements com.android.a.r.a_2 {

	final LandVerifyCallback owner;
		
	ErrorLogListener(LandVerifyCallback owner) {
		this.owner = owner;
	}
				
	@Override
	public final void a(com.android.a.w error) {

		Log.d("ck", error + "");
	}
}
