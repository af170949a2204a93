/*
 * Error handler for the pull-down reload: it cancels the progress dialog and, while the fragment's
 * loading flag is set, schedules HotFragmentErrorRefreshStopper to end the refresh two seconds
 * later.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;

final class HotFragmentErrorListener implements com.android.volley.Response.ErrorListener {
    final HotFragment fragment;
    final ProgressDialog dialog;

    HotFragmentErrorListener(HotFragment hotFragment,
            ProgressDialog progressDialog) {
        this.fragment = hotFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();
        // set refresh finish after a delay
        if (fragment.loading) {
            // Handler to delay the refreshing a bit
            Handler handler = new Handler();
            // The stopper is built on this listener and reaches the fragment through its fragment
            // field.
            handler.postDelayed(new HotFragmentErrorRefreshStopper(this), 2000L);
        }
    }
}
