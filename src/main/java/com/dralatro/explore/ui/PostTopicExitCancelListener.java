/*
 * Closes the exit-confirmation dialog of the post editor and leaves the editor and its text as
 * they were; it keeps the listener that built it and the dialog it dismisses.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.view.View;

class PostTopicExitCancelListener implements View.OnClickListener {

    final PostTopicExitClickListener owner;

    final AlertDialog dialog;

    PostTopicExitCancelListener(
            PostTopicExitClickListener postTopicExitClickListener, AlertDialog dialog) {
        owner = postTopicExitClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
