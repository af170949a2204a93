/*
 * Confirm button of the login prompt shown by AlarmClockActivity.listener. It dismisses the dialog
 * and starts Land with the boolean extra IS_TO_MAO set to true, using the owning listener's
 * activity field, read at click time, as the context.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.syvavel.Land;

class AlarmClockLoginConfirmListener implements View.OnClickListener {
    final AlarmClockActivity.listener owner;
    final AlertDialog dialog;

    AlarmClockLoginConfirmListener(AlarmClockActivity.listener listener, AlertDialog dialog) {
        owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("IS_TO_MAO", true);
        intent.setClass(owner.activity, Land.class);
        owner.activity.startActivity(intent);
    }
}
