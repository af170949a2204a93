/*
 * Handles the server's answer to a typed verification code. responseNo "0" opens FindPassword3
 * with the phone number and the code under "PhoneNumber" and "smsVerificationCode" and closes
 * FindPassword2; any other value shows a wrong-code toast, and a body that is not valid JSON
 * leaves responseNo null so nothing happens.
 */
package com.syvavel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class VerificationCodeResponse implements com.android.volley.Response.Listener {
    final VerificationCodeWatcher outer;

    VerificationCodeResponse(VerificationCodeWatcher watcher) {
        outer = watcher;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("ck", "" + response);
        String responseNo = null;
        try {
            JSONObject json = new JSONObject(response);
            responseNo = json.optString("responseNo");
            Log.d("responseNo", "" + responseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseNo != null) {
            if (responseNo.toString().equals("0")) {
                Intent intent = new Intent(this.outer.activity, FindPassword3.class);
                Bundle bundle = new Bundle();
                // Both values come from FindPassword2, where VerificationCodeWatcher set
                // verifyCode just before sending the check.
                bundle.putCharSequence("PhoneNumber", this.outer.activity.phoneNumber);
                bundle.putCharSequence("smsVerificationCode", this.outer.activity.verifyCode);
                intent.putExtras(bundle);
                this.outer.activity.startActivity(intent);
                this.outer.activity.finish();
            } else {
                Toast.makeText(this.outer.activity.getApplicationContext(), "验证码输入错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
