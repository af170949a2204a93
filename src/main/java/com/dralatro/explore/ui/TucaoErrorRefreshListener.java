/*
 * Handles a failed Tucao refresh by dismissing the progress dialog and, if isRefreshing is set,
 * hiding the indicator and clearing the flag at once, not after the two-second delay the success
 * path uses.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

final class TucaoErrorRefreshListener implements com.android.volley.Response.ErrorListener {
    final TucaoActivity activity;
    final ProgressDialog dialog;

    TucaoErrorRefreshListener(TucaoActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.dialog.cancel();
        if (this.activity.isRefreshing) {
            this.activity.refreshLayout.setRefreshing(false);
            this.activity.isRefreshing = false;
        }
    }
}
