/*
 * Confirm button of a login prompt tied to AlarmClockVideoListener. It dismisses the dialog, then
 * starts Land with IS_TO_MAO set to true, using that listener's activity field as the context.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.syvavel.Land;

class AlarmClockVideoLoginConfirmListener implements View.OnClickListener {
    final AlarmClockVideoListener owner;
    final AlertDialog dialog;

    AlarmClockVideoLoginConfirmListener(AlarmClockVideoListener listener, AlertDialog dialog) {
        owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("IS_TO_MAO", true);
        intent.setClass(owner.activity, Land.class);
        owner.activity.startActivity(intent);
    }
}
