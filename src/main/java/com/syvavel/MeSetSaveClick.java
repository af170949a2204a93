/*
 * Submits the MeSet registration. It reads nickname and school from the edit fields and requires
 * both, plus gender, to be non-empty. It then hashes the password to SHA-1 hex and calls
 * ApiClient.registerWithAvatar with MeSet's fields, with LoginResponseHandler and
 * ConnectTimeoutListener as callbacks. A missing network only shows a toast; the required-field
 * check alone decides whether the request is sent.
 */
package com.syvavel;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class MeSetSaveClick implements View.OnClickListener {

	final MeSet owner;
	
	MeSetSaveClick(MeSet owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
	
		Log.v("profile", "save.setOnClickListener is executed");
		
		owner.nickname = owner.nicknameEdit.getText().toString();
		owner.school = owner.schoolEdit.getText().toString();
		
		if (owner.apiClient.isNetworkAvailable() == false) {

			Toast.makeText(owner.getApplicationContext(), "没有网络",
					Toast.LENGTH_SHORT).show();
		}
	   
		// 不允许为空
		if (!owner.nickname.equals("") && !owner.school.equals("")
				&& owner.gender != null && !owner.gender.equals("")) {
			try {
				// 将密码加密
				owner.encodedPassword = com.dralatro.config.HashUtil.sha1Hex(owner.password, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			owner.apiClient.registerWithAvatar(owner.phoneNumber,
						owner.encodedPassword, owner.verificationCode,
						owner.nickname, owner.gender, owner.school,
						owner.avatarPath, new LoginResponseHandler(this),
						new ConnectTimeoutListener(this));
		}  else {

			Toast.makeText(owner.getApplicationContext(), "请填写完整信息",
					Toast.LENGTH_SHORT).show();
		}
	}
}
