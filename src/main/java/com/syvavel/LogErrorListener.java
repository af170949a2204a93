/*
 * Error callback for the editInfo request sent by SaveInfoClick. It only logs the Volley error
 * under tag ck and shows the user nothing.
 */
package com.syvavel;

import android.util.Log;

final class LogErrorListener implements com.android.volley.Response.ErrorListener {
    final SaveInfoClick owner;

    LogErrorListener(SaveInfoClick saveinfoclick) {
        owner = saveinfoclick;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyerror) {
        Log.d("ck", "" + volleyerror);
    }
}
