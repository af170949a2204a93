/*
 * Error callback for the password reset request: it logs the error and shows a connection-timeout
 * toast whatever the failure was, leaving FindPassword3 open for another try.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

final class ResetPasswordError implements com.android.volley.Response.ErrorListener {
    final FindPassword3 activity;

    ResetPasswordError(FindPassword3 parent) {
        activity = parent;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "" + error);
        Toast.makeText(activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
