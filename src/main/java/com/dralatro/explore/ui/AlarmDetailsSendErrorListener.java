/*
 * Handles a failed comment send by dismissing the progress dialog and showing a long toast saying
 * sending failed and asking the user to check the network.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

final class AlarmDetailsSendErrorListener implements com.android.volley.Response.ErrorListener {
    final AlarmDetailsActivity activity;
    final ProgressDialog dialog;

    AlarmDetailsSendErrorListener(AlarmDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError voolleyError) {
        this.dialog.cancel();
        Toast.makeText(this.activity, "发送失败，请检查您的网络。", Toast.LENGTH_LONG).show();
    }
}
