/*
 * While isTiming is set, each run posts a message with what 288 to activity.handler, so the
 * countdown update happens on the handler's thread rather than the timer thread.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 录制时间计时器
 */
final class VideoRecordTimerTask extends TimerTask {
    final VideoRecordActivity activity;

    VideoRecordTimerTask(final VideoRecordActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void run() {
        if (activity.isTiming) {
            Message msg = new Message();
            msg.what = 288;
            activity.handler.sendMessage(msg);
        }
    }
}
