package com.syvavel;

import android.util.Log;

/**
 * Only logs the failure. No toast is shown, so the screen stays as it is.
 */
final class FindPasswordCodeError implements com.android.volley.Response.ErrorListener {
    final FindPassword1 activity;

    FindPasswordCodeError(FindPassword1 parent) {
        activity = parent;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + error);
    }
}
