/*
 * Handles two messages on the video screen. Message 256 from ShareVideoProgressTask counts
 * playPosition up from a negative value as a delay and, once it reaches zero, clears clicked and
 * resets playback. Message 257 from ShareVideoFrameExtractor puts the extracted thumbnail on
 * maskView.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理播放状态重置和缩略图显示
 */
final class ShareVideoProgressHandler extends Handler {
    final ShareVideoActivity activity;

    ShareVideoProgressHandler(final ShareVideoActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 256) {
            if (activity.playPosition < 0) {
                activity.playPosition++;
            } else {
                // Clearing clicked stops the timer task from sending more 256 messages. Example:
                // from -1, one message reaches 0 and the next resets playback.
                activity.clicked = false;
                activity.resetPlay();
                if (activity.videoView.isPlaying() && activity.playButton != null) {
                    activity.playButton.setVisibility(View.INVISIBLE);
                }
            }
        } else if (msg.what == 257) {
            activity.maskView.setImageBitmap(activity.thumbnail);
        }
    }
}
