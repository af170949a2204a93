/*
 * Cancel button of MyMessageFragment's login prompt. MyMessageLoginConfirmListener closes the same
 * dialog and then starts Land.
 */
package com.dralatro.explore.fragment;

import android.app.AlertDialog;
import android.view.View;

class MyMessageLoginCancelListener implements View.OnClickListener {
    final MyMessageFragment fragment;
    final AlertDialog dialog;

    MyMessageLoginCancelListener(MyMessageFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog; this button starts nothing else.
        this.dialog.dismiss();
    }
}
