/*
 * Volley error callback for a GodnessActivity request that only closes the progress dialog it was
 * given. GodnessRefreshErrorListener also clears the refresh spinner.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GodnessErrorListener implements Response.ErrorListener {
    final GodnessActivity activity;
    final ProgressDialog dialog;

    GodnessErrorListener(final GodnessActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        this.dialog.cancel();
    }
}
