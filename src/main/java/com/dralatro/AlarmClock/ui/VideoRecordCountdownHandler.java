/*
 * Advances the recording clock on each message, whatever its what value. countdown falls by one,
 * recordTime rises by one up to 20, and the two progress bars move so that their values add up to
 * 15.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 录制时间更新UI的接口
 */
final class VideoRecordCountdownHandler extends Handler {
    final VideoRecordActivity activity;

    VideoRecordCountdownHandler(final VideoRecordActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        --activity.countdown;
        ++activity.recordTime;
        if (activity.recordTime > 20) {
            activity.recordTime = 20;
        }

        // At zero or below, timing stops, the bars show right 0 and left 15, recording stops and
        // the camera is released.
        if (activity.countdown <= 0) {
            activity.isTiming = false;
            activity.rightProgress.setProgress(0);
            activity.leftProgress.setProgress(15);
            activity.stopRecording();
            activity.releaseCamera();
        } else {
            // Example: countdown 10 becomes 9, giving right 9 and left 6.
            activity.rightProgress.setProgress(activity.countdown);
            activity.leftProgress.setProgress(15 - activity.countdown);
        }
    }
}
