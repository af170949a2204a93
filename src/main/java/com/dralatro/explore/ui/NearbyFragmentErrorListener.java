/*
 * Error handler for the nearby reload request: it cancels the progress dialog and, while the
 * fragment's loading flag is set, posts a SwipeRefreshStopRunnable built on this listener to run
 * two seconds later.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;

final class NearbyFragmentErrorListener implements com.android.volley.Response.ErrorListener {

    final ProgressDialog dialog;
    final NearbyFragment fragment;

    NearbyFragmentErrorListener(NearbyFragment nearbyFragment,
            ProgressDialog progressDialog) {
        this.fragment = nearbyFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();

        if (fragment.loading) {
            Handler handler = new Handler();
            handler.postDelayed(new SwipeRefreshStopRunnable(this), 2000L);
        }

    }
}
