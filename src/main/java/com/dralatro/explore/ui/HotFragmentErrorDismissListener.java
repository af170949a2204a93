package com.dralatro.explore.ui;

import android.app.ProgressDialog;

/**
 * Error handler for the first page. It only closes the dialog and leaves loading and the refresh
 * indicator untouched.
 */
final class HotFragmentErrorDismissListener implements com.android.a.r.a_2 {

    final ProgressDialog dialog;
    final HotFragment fragment;

    HotFragmentErrorDismissListener(HotFragment hotFragment,
            ProgressDialog progressDialog) {
        this.fragment = hotFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void a(com.android.a.w error) {
        dialog.cancel();

    }

}
