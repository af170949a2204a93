/*
 * Error callback for the code check started by VerificationCodeWatcher; failures are only logged,
 * so the field keeps what was typed and the user sees no message.
 */
package com.syvavel;

import android.util.Log;

final class VerificationCodeError implements com.android.volley.Response.ErrorListener {
    final VerificationCodeWatcher outer;

    VerificationCodeError(VerificationCodeWatcher watcher) {
        outer = watcher;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + error);
    }
}
