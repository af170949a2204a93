package com.syvavel;

import android.view.View;

/**
 * "Send again" on the code step of Land's forgot-password tab.
 */
final class ResendCodeClick implements View.OnClickListener {

	final Land land;

	ResendCodeClick(Land land) {
		this.land = land;
	}

	@Override
	public void onClick(View v) {
		land.apiClient.requestResetPwdCode(land.app.userId, new PhoneCheckResponseListener(this)::onResponse,
				new PhoneCheckErrorListener(this)::onErrorResponse);
	}
}
