/*
 * When automatic login fails, logs the error and still opens the main screen, so a failure does
 * not keep the user on Land.
 */
package com.syvavel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AutoLoginErrorListener implements Response.ErrorListener {

    final Land activity;

    AutoLoginErrorListener(Land activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ck", "error:" + error);
        activity.openMainActivity();

    }

}
