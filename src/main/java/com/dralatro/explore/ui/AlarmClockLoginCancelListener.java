package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the prompt from AlarmClockActivity.listener; it closes the dialog and nothing
 * else.
 */
class AlarmClockActivity$listener$1 implements View.OnClickListener {
    final AlarmClockActivity.listener owner;
    final AlertDialog dialog;

    AlarmClockActivity$listener$1(AlarmClockActivity.listener listener, AlertDialog dialog) {
        owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
