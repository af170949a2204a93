/*
 * Logs a failed resend request from ResendCodeClick and tells the user the phone number was
 * entered wrongly, for any error; the resend timer is not started.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PhoneCheckErrorListener implements Response.ErrorListener {

    final ResendCodeClick activity;

    PhoneCheckErrorListener(ResendCodeClick activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ck", ":" + error);
        Toast.makeText(activity.land.getApplicationContext(), "手机号输入错误", Toast.LENGTH_SHORT).show();
    }

}
