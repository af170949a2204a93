/*
 * Cancel button of a login prompt tied to AlarmClockVideoListener. It just dismisses the dialog
 * and starts no other screen.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.view.View;

class AlarmClockVideoLoginCancelListener implements View.OnClickListener {
    final AlarmClockVideoListener owner;
    final AlertDialog dialog;

    AlarmClockVideoLoginCancelListener(AlarmClockVideoListener listener, AlertDialog dialog) {
        owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
