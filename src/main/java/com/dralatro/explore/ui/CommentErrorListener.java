/*
 * Volley error callback for sending a comment. It closes the progress dialog it was built with and
 * shows a long toast on the outer listener's activity asking the user to check the network.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

final class CommentErrorListener implements com.android.volley.Response.ErrorListener {

    final CommentSendClickListener outer;
    final ProgressDialog progressDialog;

    CommentErrorListener(CommentSendClickListener outer,
                         ProgressDialog progressDialog) {
        this.outer = outer;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        progressDialog.cancel();
        Toast.makeText(outer.activity, "发送失败，请检查您的网络。", Toast.LENGTH_LONG).show();
    }
}
