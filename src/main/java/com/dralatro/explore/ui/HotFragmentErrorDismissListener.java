/*
 * Error handler for the first hot-subject request: it only cancels that request's progress dialog
 * and leaves the list, paging and swipe state untouched.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;

final class HotFragmentErrorDismissListener implements com.android.volley.Response.ErrorListener {

    final ProgressDialog dialog;
    final HotFragment fragment;

    HotFragmentErrorDismissListener(HotFragment hotFragment,
            ProgressDialog progressDialog) {
        this.fragment = hotFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.cancel();

    }

}
