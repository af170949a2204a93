/*
 * Timer task for the video screen. While clicked is set, each run sends a message with what 256 to
 * activity.handler, moving the playback reset into ShareVideoProgressHandler instead of the timer
 * thread.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Message;

import java.util.TimerTask;

final class ShareVideoProgressTask extends TimerTask {
    final ShareVideoActivity activity;

    ShareVideoProgressTask(final ShareVideoActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void run() {
        if (activity.clicked) {
            Message msg = new Message();
            msg.what = 256;
            activity.handler.sendMessage(msg);
        }
    }
}
