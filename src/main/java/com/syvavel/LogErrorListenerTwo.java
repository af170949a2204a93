/*
 * Error callback for the logout request sent by SaveInfoClick. It only logs the Volley error under
 * tag ck, so the user sees no message.
 */
package com.syvavel;

import android.util.Log;

final class LogErrorListenerTwo implements com.android.volley.Response.ErrorListener {
    final SaveInfoClick owner;

    LogErrorListenerTwo(SaveInfoClick saveinfoclick) {
        owner = saveinfoclick;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyerror) {
        Log.d("ck", "" + volleyerror);
    }
}
