package com.syvavel;

import android.view.View;
import android.widget.Toast;

/**
 * "Get code" on Land's register tab: first asks whether the phone number is registered;
 * VerifyCodeResponseListener then has the SMS code sent.
 */
final class LandVerifyCallback implements View.OnClickListener {

	final Land land;

	LandVerifyCallback(Land land) {
		this.land = land;
	}

	@Override
	public void onClick(View v) {
		land.app.userId = land.phoneEdit.getText().toString();
		if (!land.apiClient.isNetworkAvailable()) {
			Toast.makeText(land.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
		}
		land.apiClient.checkPhoneNumExists(land.app.userId, new VerifyCodeResponseListener(this),
				new ErrorLogListener(this));
	}
}
