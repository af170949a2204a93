/*
 * Logs a failed reset code check from PhoneCodeWatcher; the user sees no message and the screen
 * stays on the code step.
 */
package com.syvavel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PhoneCodeErrorListener implements Response.ErrorListener {

    final PhoneCodeWatcher parent;

    PhoneCodeErrorListener(PhoneCodeWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ck", "" + error);


    }
}
