/*
 * Handles the reply to the reset SMS request from LoginButtonClick. On responseNo "0" it opens the
 * code-entry step, focuses the code field, shows the userId the code went to, and starts the
 * resend timer.
 */
package com.syvavel;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SmsSendResponseListener implements Response.Listener<String> {

    final LoginButtonClick activity;

    SmsSendResponseListener(LoginButtonClick activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("ck", "" + response);
        String responseNo = null;
        try {
            JSONObject json = new JSONObject(response);
            // optString gives an empty string for a missing key, so responseNo stays null only
            // when the body is not valid JSON; a missing key ends in the unregistered-phone toast.
            responseNo = json.optString("responseNo");
            Log.d("responseNo", "" + responseNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseNo == null) {
            Toast.makeText(activity.land.getApplicationContext(), "服务异常", Toast.LENGTH_SHORT).show();
        } else if (responseNo.toString().equals("0")) {
            activity.land.middleLayout.setVisibility(View.GONE);
            activity.land.middle1Layout.setVisibility(View.VISIBLE);
            activity.land.codeInput.setFocusable(true);
            activity.land.codeInput.setFocusableInTouchMode(true);
            activity.land.codeInput.requestFocus();
            activity.land.codeInput.findFocus();
            activity.land.hintText.setText("验证码短信会发送到你的手机： " + activity.land.app.userId);
            activity.land.resendTimer.start();
        } else {
            Toast.makeText(activity.land.getApplicationContext(), "手机号未注册", Toast.LENGTH_SHORT).show();
        }
    }

}
