/*
 * Volley error callback for a PhotoActivity request that only closes the progress dialog. The
 * activity's loading flag and refresh indicator are left as they are.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

final class PhotoErrorListener implements
        com.android.volley.Response.ErrorListener {
    final PhotoActivity activity;
    final ProgressDialog dialog;

    PhotoErrorListener(PhotoActivity a, ProgressDialog pd) {
        activity = a;
        dialog = pd;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();
    }
}
