/*
 * Handles the reset button on the final step of Land's forgotten-password flow. It rejects a new
 * password shorter than six characters, then sends app.userId, the new password and land.smsCode
 * to resetPassword.
 */
package com.syvavel;

import android.view.View;
import android.widget.Toast;

/**
 * Last step of Land's forgot-password tab: sends the new password with the checked SMS code.
 */
final class PasswordChangeClick implements View.OnClickListener {

	final Land land;

	PasswordChangeClick(Land land) {
		this.land = land;
	}

	@Override
	public void onClick(View v) {
		land.newPassword = land.newPasswordEdit.getText().toString();
		if (land.newPassword.length() < 6) {
			Toast.makeText(land.getApplicationContext(), "密码长度小于6位", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!land.apiClient.isNetworkAvailable()) {
			Toast.makeText(land.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
		}
		// app.userId was set from the phone box when LoginButtonClick asked for the code, so
		// editing that box later does not change which account gets reset.
		land.apiClient.resetPassword(land.app.userId, land.newPassword, land.smsCode,
				new PasswordChangeListener(this)::onResponse, new PasswordChangeErrorListener(this)::onErrorResponse);
	}
}
