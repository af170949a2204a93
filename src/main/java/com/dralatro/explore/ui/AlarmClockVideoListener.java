/*
 * Reacts to a completed ripple on the record control. When app.startYear is 0, it shows a custom
 * dialog asking whether to log in first. AlarmClockVideoLoginCancelListener and
 * AlarmClockVideoLoginConfirmListener handle that dialog's cancel and confirm buttons. Otherwise
 * it opens VideoRecordActivity for a result.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.dralatro.AlarmClock.ui.VideoRecordActivity;

final class AlarmClockVideoListener implements RippleView.OnRippleCompleteListener {
    final AlarmClockActivity activity;

    AlarmClockVideoListener(AlarmClockActivity activity) {
        this.activity = activity;
    }

    @Override // com.andexert.library.RippleView.OnRippleCompleteListener
    public final void onComplete(RippleView rippleView) {
        // Not logged in: ask the user to log in before recording
        if (this.activity.app.startYear == 0) {
            AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
            dialog.show();
            // The dialog_explore layout is set on the window after show, and the title and both
            // buttons below are looked up in that layout.
            dialog.getWindow().setContentView(R.layout.dialog_explore);
            ((TextView) dialog.getWindow().findViewById(R.id.txt_title)).setText("还没有登录，是否先登录？");
            dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new AlarmClockVideoLoginCancelListener(this, dialog));
            dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new AlarmClockVideoLoginConfirmListener(this, dialog));
            // Returning here keeps VideoRecordActivity from opening while the dialog is up.
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, VideoRecordActivity.class);
        // Request code 1 identifies this result when it returns to the activity's
        // onActivityResult.
        this.activity.startActivityForResult(intent, 1);
    }
}
