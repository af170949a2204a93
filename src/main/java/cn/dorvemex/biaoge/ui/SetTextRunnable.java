/*
 * Deferred text update that VersionCheckTask posts through the UI handler, so setText runs on that
 * handler's thread.
 */
package cn.dorvemex.biaoge.ui;

import android.widget.TextView;

final class SetTextRunnable implements Runnable {
    final VersionCheckTask task;
    final TextView view;
    final String text;

    SetTextRunnable(VersionCheckTask task, TextView view, String text) {
        this.task = task;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        view.setText(text);
    }
}
