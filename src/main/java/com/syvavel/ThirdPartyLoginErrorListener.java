/*
 * Logs a failed server login after third-party authorization; no toast is shown.
 */
package com.syvavel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ThirdPartyLoginErrorListener implements Response.ErrorListener {
    final ThirdPartyLoginRequestListener parent;

    ThirdPartyLoginErrorListener(ThirdPartyLoginRequestListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("ck", "" + error);
    }
}
