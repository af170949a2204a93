/*
 * Drives the recording clock of CustomiseRingActivity. While recording, each message with what 256
 * adds one to recordSeconds and shows it through formatTime. Once the count has reached 20, the
 * recording is reset, stopped and handed to shareSound.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Handler;
import android.os.Message;

final class CustomiseRingProgressHandler extends Handler {
    final CustomiseRingActivity activity;

    CustomiseRingProgressHandler(final CustomiseRingActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 256: {
                // The limit is checked before counting, so the message that shows 20 is followed
                // by one more that ends the recording. Example: 19 becomes 20 and is shown, and
                // the next message sees 20 and stops.
                if (activity.recordSeconds >= 20) {
                    activity.resetRecord();
                    activity.stopRecording();
                    activity.shareSound();
                } else {
                    // When not recording, the count holds still; messages with any other what
                    // value are ignored.
                    if (activity.isRecording) {
                        ++activity.recordSeconds;
                        activity.chronometerView.setText(CustomiseRingActivity.formatTime(activity.recordSeconds));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
