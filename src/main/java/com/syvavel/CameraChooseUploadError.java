/*
 * Error callback paired with the upload sent from CameraChooseUploadListener; a failure is only
 * written to the debug log, and no toast or state change follows.
 */
package com.syvavel;

import android.util.Log;

final class CameraChooseUploadError implements com.android.volley.Response.ErrorListener {
    final CameraChooseUploadListener outer;

    CameraChooseUploadError(CameraChooseUploadListener listener) {
        outer = listener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "" + error);
    }
}
