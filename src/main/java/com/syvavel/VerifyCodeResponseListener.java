/*
 * Handles the phone-check reply for LandVerifyCallback. It casts the response to String, parses it
 * as JSON and branches on responseNo. "-4" requests a verification code for owner.land.app.userId,
 * answered by VerifyMessageResponseListener or VerifyErrorListener. "-2" shows an
 * already-registered toast. Any other value, including the empty string optString gives for a
 * missing key, shows a wrong-number toast. Text that is not valid JSON is printed and ends
 * handling with no toast.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeResponseListener implements com.android.volley.Response.Listener {

	final LandVerifyCallback owner;
		
	VerifyCodeResponseListener(LandVerifyCallback owner) {
		this.owner = owner;
	}
				
	@Override
	public final void onResponse(Object response) {

		String getResult = (String)response;
		Log.d("ck", getResult + "");
		String status = null;
		try {
			// convert the data to jsonObject
			JSONObject jsonObject = new JSONObject(getResult);
			// take the value of key responseNo
			status = jsonObject.optString("responseNo");

			Log.d("responseNo", status + "");
		} catch (JSONException e) {
			
			e.printStackTrace();
			return;
		}
		// -4 for register
		if (status.toString().equals("-4")) {
			
			// register
			owner.land.apiClient.requestVerifyCode(owner.land.app.userId,
					new VerifyMessageResponseListener(this), new VerifyErrorListener(this));
		
		} else if (status.equals("-2")) { // -2为已注册
			
			Toast.makeText(owner.land.getApplicationContext(),
					"该手机号已被注册", Toast.LENGTH_SHORT).show();
		
		} else { // 输入有误
			
			Toast.makeText(owner.land.getApplicationContext(),
					"手机号输入错误", Toast.LENGTH_SHORT).show();
		}
	}
}
