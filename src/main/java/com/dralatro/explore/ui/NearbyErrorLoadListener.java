/*
 * Volley error callback for a NearbyFragment load-more request. It closes the progress dialog and
 * steps the page counter back by one. If a load is in progress, it posts
 * NearbyStopLoadingDelayRunnable to clear it after two seconds.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;

final class NearbyErrorLoadListener implements
        com.android.volley.Response.ErrorListener {
    final NearbyFragment fragment;
    final ProgressDialog dialog;

    NearbyErrorLoadListener(NearbyFragment f, ProgressDialog pd) {
        fragment = f;
        dialog = pd;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();
        // The page that failed is asked for again by the next load-more.
        fragment.currentPage--;
        if (fragment.loading) {
            new Handler().postDelayed(new NearbyStopLoadingDelayRunnable(this), 2000L);
        }
    }
}
