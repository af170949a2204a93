package com.dralatro.explore.ui;

import android.app.ProgressDialog;

/**
 * On a failed topic request only the progress dialog is closed, and no message is shown.
 */
final class UserTopicErrorListener implements com.android.a.r.a_2 {
    final UserTopicActivity activity;
    final ProgressDialog dialog;

    UserTopicErrorListener(UserTopicActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.a.r.a_2
    public final void a(com.android.a.w volleyError) {
        this.dialog.cancel();
    }
}
