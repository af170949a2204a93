/*
 * Handles a failed Tucao list request by only dismissing the progress dialog; the list and any
 * refresh state are left unchanged, unlike in TucaoErrorRefreshListener.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

final class TucaoErrorListener implements com.android.volley.Response.ErrorListener {
    final TucaoActivity activity;
    final ProgressDialog dialog;

    TucaoErrorListener(TucaoActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.dialog.cancel();
    }
}
