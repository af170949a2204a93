/*
 * Cancel button of the login prompt shown by AlarmClockActivity.listener. It only dismisses the
 * dialog, so the user stays on the alarm list and no recorder opens.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.view.View;

class AlarmClockLoginCancelListener implements View.OnClickListener {
    final AlarmClockActivity.listener owner;
    final AlertDialog dialog;

    AlarmClockLoginCancelListener(AlarmClockActivity.listener listener, AlertDialog dialog) {
        owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
