/*
 * Logs a failed reset SMS request from LoginButtonClick and shows a wrong-phone-number toast for
 * any error, leaving the screen on its first step.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SmsSendErrorListener implements Response.ErrorListener {

    final LoginButtonClick activity;

    SmsSendErrorListener(LoginButtonClick activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ck", ":" + error);
        Toast.makeText(activity.land.getApplicationContext(), "手机号输入错误", Toast.LENGTH_SHORT).show();
    }

}
