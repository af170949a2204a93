/*
 * Volley error callback for a GodnessActivity refresh. It closes the dialog, and if isLoading is
 * set it stops the spinner at once instead of after the delay used on the success path.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GodnessRefreshErrorListener implements Response.ErrorListener {
    final GodnessActivity activity;
    final ProgressDialog dialog;

    GodnessRefreshErrorListener(final GodnessActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        this.dialog.cancel();
        // When isLoading is false, the spinner and flag are left as they are.
        if (this.activity.isLoading) {
            this.activity.swipeRefreshLayout.setRefreshing(false);
            this.activity.isLoading = false;
        }
    }
}
