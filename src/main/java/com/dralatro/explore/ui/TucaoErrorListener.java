package com.dralatro.explore.ui;

import android.app.ProgressDialog;

/**
 * On failure only the progress dialog is closed, and the list stays as it was.
 */
final class TucaoErrorListener implements com.android.a.r.a_2 {
    final TucaoActivity activity;
    final ProgressDialog dialog;

    TucaoErrorListener(TucaoActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.a.r.a_2
    public final void a(com.android.a.w volleyError) {
        this.dialog.cancel();
    }
}
