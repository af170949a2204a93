/*
 * Runs, on the handler's thread, the steps that ShareSoundProgressTask requests from its timer
 * thread. playProgress counts up from a negative value as a delay: each message with what 256 adds
 * one, and the first message to find it at zero or above ends the wait.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ShareSoundProgressHandler extends Handler {
    final ShareSoundActivity activity;

    ShareSoundProgressHandler(final ShareSoundActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 256:
                // Example: starting from -2, two messages bring it to 0 and the third resets
                // playback.
                if (activity.playProgress < 0) {
                    activity.playProgress++;
                } else {
                    // Clearing playRequested stops ShareSoundProgressTask from posting further
                    // messages.
                    activity.playRequested = false;
                    activity.resetPlay();
                    if (activity.mediaPlayer.isPlaying() && activity.playIcon != null) {
                        activity.playIcon.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }
}
