/*
 * Handles a failed request for a user's topics by only dismissing the progress dialog; the list
 * and adapter are left as they were.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

final class UserTopicErrorListener implements com.android.volley.Response.ErrorListener {
    final UserTopicActivity activity;
    final ProgressDialog dialog;

    UserTopicErrorListener(UserTopicActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.dialog.cancel();
    }
}
