/*
 * Handles any failure of the password change request by logging it and showing a
 * connection-timeout toast, whatever the error kind; Land's screen state is left as it was.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PasswordChangeErrorListener implements Response.ErrorListener {

    final PasswordChangeClick activity;

    PasswordChangeErrorListener(PasswordChangeClick activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ck", "" + error);
        Toast.makeText(activity.land.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }

}
