package com.syvavel;

import android.util.Log;
import android.widget.Toast;

/**
 * Every failure shows the same toast, as the reset screen's does, and the screen stays as it is.
 */
final class FindPasswordCodeError implements com.android.volley.Response.ErrorListener {
    final FindPassword1 activity;

    FindPasswordCodeError(FindPassword1 parent) {
        activity = parent;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + error);
        Toast.makeText(activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
