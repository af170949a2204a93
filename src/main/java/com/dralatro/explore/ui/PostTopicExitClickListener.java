/*
 * Asks for confirmation before leaving PostTopicActivity's editor. After the exit button's ripple,
 * it shows a dialog_explore dialog with an exit question. Cancel goes to
 * PostTopicExitCancelListener, which also gets the dialog, and confirm goes to
 * PostTopicExitConfirmListener.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;

final class PostTopicExitClickListener implements RippleView.OnRippleCompleteListener {
    final PostTopicActivity activity;

    PostTopicExitClickListener(PostTopicActivity a) {
        activity = a;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
        // show() comes before the content is set because AlertDialog builds its own content when
        // shown, which would replace a layout set earlier.
        dialog.show();
        dialog.setContentView(R.layout.dialog_explore);
        ((TextView) dialog.getWindow().findViewById(R.id.txt_title))
                .setText("退出编辑?");
        dialog.getWindow().findViewById(R.id.bt_cancel)
                .setOnClickListener(new PostTopicExitCancelListener(this, dialog));
        dialog.getWindow().findViewById(R.id.bt_confirm)
                .setOnClickListener(new PostTopicExitConfirmListener(this));
    }
}
