/*
 * Handles the reply to a resend request from ResendCodeClick. A responseNo of "0" starts Land's
 * resend timer, any other value reports an unregistered phone, and an unparseable body reports a
 * service fault.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneCheckResponseListener implements Response.Listener<String> {

    final ResendCodeClick activity;

    PhoneCheckResponseListener(ResendCodeClick activity) {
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
            Toast.makeText(activity.land.getApplicationContext(), "服务返回异常！", Toast.LENGTH_SHORT).show();
        } else if (responseNo.toString().equals("0")) {
            activity.land.resendTimer.start();
        } else {
            Toast.makeText(activity.land.getApplicationContext(), "手机号未注册", Toast.LENGTH_SHORT).show();
        }
    }

}
