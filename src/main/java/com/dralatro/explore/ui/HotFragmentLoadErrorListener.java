package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * Error handler for load-more. currentPage goes back, so the next pull-up asks for the failed page
 * again.
 */
final class HotFragmentLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final HotFragment fragment;
    final ProgressDialog dialog;

    HotFragmentLoadErrorListener(HotFragment hotFragment,
            ProgressDialog progressDialog) {
        this.fragment = hotFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();
        fragment.currentPage--;
        // set loading finish after a delay
        if (fragment.hasMore) {
            // Handler to delay the loading indicator a bit
            Handler handler = new Handler();
            handler.postDelayed(new HotFragmentLoadErrorStopper(this), 2000L);
        }
    }
}
