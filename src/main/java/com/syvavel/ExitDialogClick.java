/*
 * Replaces any open exitDialog of Me1 with a new exit-confirmation AlertDialog built from the
 * dialog_explore layout, and wires its cancel and confirm buttons to DialogDismissClick and
 * DialogConfirmClick.
 */
package com.syvavel;

import android.app.AlertDialog;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;

final class ExitDialogClick implements RippleView.OnRippleCompleteListener {

    ExitDialogClick(Me1 settingsactivity) {
        activity = settingsactivity;
    }

    final Me1 activity;

    @Override
    public final void onComplete(RippleView rippleView) {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would overwrite content set earlier.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_explore);
        ((TextView) dialog.getWindow().findViewById(R.id.txt_title))
                .setText("是否要退出表哥？");
        dialog.getWindow().findViewById(R.id.bt_cancel)
                .setOnClickListener(new DialogDismissClick(this, dialog));

        dialog.getWindow().findViewById(R.id.bt_confirm)
                .setOnClickListener(new DialogConfirmClick(this, dialog));
    }
}
