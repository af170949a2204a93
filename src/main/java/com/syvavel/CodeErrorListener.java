/*
 * Logs a failed registration code check; the user sees no message and registerState stays
 * unchanged.
 */
package com.syvavel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CodeErrorListener implements Response.ErrorListener {

    final CodeTextWatcher parent;

    CodeErrorListener(CodeTextWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.d("ck", "" + error);

    }
}
