/*
 * Volley error callback for a PhotoActivity pull-to-refresh. It closes the progress dialog and, if
 * a refresh is in progress, stops the indicator and clears loading at once, without the two-second
 * delay used on success.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

final class PhotoErrorRefreshListener implements
        com.android.volley.Response.ErrorListener {
    final PhotoActivity activity;
    final ProgressDialog dialog;

    PhotoErrorRefreshListener(PhotoActivity a, ProgressDialog pd) {
        activity = a;
        dialog = pd;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();
        if (activity.loading) {
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.loading = false;
        }
    }
}
