/*
 * Handles the server's check of the SMS code typed for a password reset. When responseNo is "0",
 * it moves Land from the code step to the new-password step and focuses that field; otherwise it
 * reports a wrong code.
 */
package com.syvavel;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneCodeResponseListener implements Response.Listener<String> {

    final PhoneCodeWatcher parent;

    PhoneCodeResponseListener(PhoneCodeWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        Log.d("ck", "" + response);
        String responseNo = null;
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when responseNo is absent, which leaves it null, and the null-safe
            // comparison below then takes the wrong-code branch; an unparseable body does the
            // same.
            responseNo = json.getString("responseNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("0".equals(responseNo)) {
            Toast.makeText(parent.activity.getApplicationContext(), "验证码正确", Toast.LENGTH_SHORT).show();
            parent.activity.middle1Layout.setVisibility(View.GONE);
            parent.activity.middle2Layout.setVisibility(View.VISIBLE);
            parent.activity.newPasswordEdit.setFocusable(true);
            parent.activity.newPasswordEdit.setFocusableInTouchMode(true);
            parent.activity.newPasswordEdit.requestFocus();
            parent.activity.newPasswordEdit.findFocus();
            // onFinish is called directly so the resend timer's end handling runs at once.
            parent.activity.resendTimer.onFinish();
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT).show();
        }
    }
}
