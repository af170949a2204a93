/*
 * Timer task for the sound screen. While playRequested is set, each run sends a message with what
 * 256 to uiHandler, so the view changes happen in ShareSoundProgressHandler rather than on the
 * timer thread.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Message;

import java.util.TimerTask;

final class ShareSoundProgressTask extends TimerTask {
    final ShareSoundActivity activity;

    ShareSoundProgressTask(final ShareSoundActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void run() {
        if (activity.playRequested) {
            Message msg = new Message();
            msg.what = 256;
            activity.uiHandler.sendMessage(msg);
        }
    }
}
