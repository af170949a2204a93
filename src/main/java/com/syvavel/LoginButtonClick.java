package com.syvavel;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.LocationHelper;

import com.dralatro.net.ApiClient;

/**
 * Land's big button. Which rows are showing tells the tab: on the register tab it goes on to
 * MeSet once the SMS code is checked, on the forgot-password tab it asks for a reset code, and on
 * the login tab it logs in with the phone number and password.
 */
final class LoginButtonClick implements View.OnClickListener {

	final Land land;

	LoginButtonClick(Land land) {
		this.land = land;
	}

	@Override
	public void onClick(View v) {
		String phone = land.phoneEdit.getText().toString();
		if (land.registerRowLayout.getVisibility() == View.VISIBLE) {
			land.password = land.passwordEdit.getText().toString();
			if (land.registerState != 1) {
				Toast.makeText(land.getApplicationContext(), "请先验证手机号", Toast.LENGTH_SHORT).show();
			} else if (land.password.length() < 6) {
				Toast.makeText(land.getApplicationContext(), "密码为数字和大小写字母,且至少为6位", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(land, MeSet.class);
				intent.putExtra("PhoneNumber", land.verifiedPhone);
				intent.putExtra("smsVerificationCode", land.smsCode);
				intent.putExtra("Password", land.password);
				land.startActivity(intent);
				land.finish();
			}
		} else if (land.hintLayout.getVisibility() == View.VISIBLE) {
			land.app.userId = phone;
			if (!land.apiClient.isNetworkAvailable()) {
				Toast.makeText(land.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
			}
			land.apiClient.requestResetPwdCode(phone, new SmsSendResponseListener(this)::onResponse,
					new SmsSendErrorListener(this)::onErrorResponse);
		} else {
			land.app.userId = phone;
			land.password = land.passwordEdit.getText().toString();
			LocationHelper location = LocationHelper.getInstance(land.getApplicationContext());
			land.showLoadingDialog();
			if (!land.apiClient.login(ApiClient.LOGIN_TYPE_PHONE, phone, land.password, location.latitude,
					location.longitude, new AccountLoginResponseListener(this)::onResponse,
					new AccountLoginErrorListener(this)::onErrorResponse)) {
				land.loadingDialog.dismiss();
				land.closeImm();
				Toast.makeText(land.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
