/*
 * Volley error callback tied to a CameraChoose screen; any failure is only written to the debug
 * log under the "ck" tag, so the user sees nothing.
 */
package com.syvavel;

import android.util.Log;

final class CameraChooseSaveError implements com.android.volley.Response.ErrorListener {
    final CameraChoose chooser;

    CameraChooseSaveError(CameraChoose choose) {
        chooser = choose;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "" + error);
    }
}
