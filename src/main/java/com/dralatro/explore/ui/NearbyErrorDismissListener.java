/*
 * Volley error callback for a NearbyFragment request that only closes the progress dialog. The
 * fragment's loading and refreshing flags and its page counter are left as they are.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

final class NearbyErrorDismissListener implements
        com.android.volley.Response.ErrorListener {
    final NearbyFragment fragment;
    final ProgressDialog dialog;

    NearbyErrorDismissListener(NearbyFragment f, ProgressDialog pd) {
        super();
        fragment = f;
        dialog = pd;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();
    }
}
