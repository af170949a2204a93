/*
 * Handles the reply to the verification-code request. It parses the JSON and reads responseMsg.
 * Only when that equals "成功" does it show a sending toast and start land.codeTimer, reached
 * through VerifyCodeResponseListener's owner chain. Bad JSON or a missing key makes getString
 * throw, so status stays null and the constant-first equals skips both steps.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyMessageResponseListener implements com.android.volley.Response.Listener {

	final VerifyCodeResponseListener owner;
		
	VerifyMessageResponseListener(VerifyCodeResponseListener owner) {
		this.owner = owner;
	}
				
	@Override
	public final void onResponse(Object response) {

		String getResult = (String)response;
		Log.d("ck", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + getResult);
		String status = null;
		try {
			// convert the data to jsonObject
			JSONObject jsonObject = new JSONObject(getResult);
			// take the value of key responseMsg
			status = jsonObject.getString("responseMsg");
			Log.d("responseMsg", status + "");
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		if ("成功".equals(status)) {
			
			Toast.makeText(owner.owner.land.getApplicationContext(),
					"正在发送验证码", Toast.LENGTH_SHORT).show();
			owner.owner.land.codeTimer.start();
		}
	}
}
