/*
 * Handles the cancel button of the delete confirmation dialog. It only dismisses the dialog; no
 * request is sent and the row stays in place.
 */
package com.dralatro.explore.fragment;

import android.app.AlertDialog;
import android.view.View;

class MyTitleDeleteCancelListener implements View.OnClickListener {
    final AlertDialog dialog;
    final MyTitleDeleteClickListener owner;

    MyTitleDeleteCancelListener(MyTitleDeleteClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
