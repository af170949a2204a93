/*
 * Volley error callback for sending a comment from DetailsActivity. It closes the progress dialog,
 * shows a long toast and resets replyTo to an empty string, the same reset CommentReloadListener
 * performs after a successful post.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CommentSendErrorListener implements Response.ErrorListener {
    final DetailsActivity activity;
    final ProgressDialog dialog;

    CommentSendErrorListener(final DetailsActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        this.dialog.cancel();
        Toast.makeText(this.activity, "\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u3002", Toast.LENGTH_LONG).show();
        this.activity.replyTo = "";
    }
}
