package com.syvavel;

import android.view.View;

/**
 * "Send again" on the code step of Land's forgot-password tab.
 * (Named after Land's anonymous listener that PhoneCheck* were written for.)
 */
final class Land$6 implements View.OnClickListener {

	final Land land;

	Land$6(Land land) {
		this.land = land;
	}

	@Override
	public void onClick(View v) {
		land.apiClient.requestResetPwdCode(land.app.userId, new PhoneCheckResponseListener(this)::onResponse,
				new PhoneCheckErrorListener(this)::onErrorResponse);
	}
}
