/*
 * Volley error callback for a topic send started by PostTopicSendClickListener. It makes the send
 * ripple focusable again, closes the shared progress dialog, shows a short network-failure toast
 * and logs the error. The activity stays open.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

final class PostTopicSendErrorListener implements
        com.android.volley.Response.ErrorListener {
    final PostTopicSendClickListener sender;
    final ProgressDialog dialog;

    PostTopicSendErrorListener(PostTopicSendClickListener sender, ProgressDialog dialog) {
        this.sender = sender;
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        sender.activity.sendRipple.setFocusable(true);
        dialog.cancel();
        Toast.makeText(sender.activity, "发送失败，请检查网络状态", Toast.LENGTH_SHORT).show();
        Log.e("abc", error.toString());
    }
}
