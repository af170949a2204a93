package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * A failed send closes the dialog and shows a long toast (1 is Toast.LENGTH_LONG).
 */
final class AlarmDetailsSendErrorListener implements com.android.a.r.a_2 {
    final AlarmDetailsActivity activity;
    final ProgressDialog dialog;

    AlarmDetailsSendErrorListener(AlarmDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.a.r.a_2
    public final void a(com.android.a.w voolleyError) {
        this.dialog.cancel();
        Toast.makeText(this.activity, "发送失败，请检查您的网络。", 1).show();
    }
}
