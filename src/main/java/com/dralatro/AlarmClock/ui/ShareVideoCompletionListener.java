/*
 * Resets the video preview when playback ends. isPlaying is cleared, the view is rewound and
 * stopped, and the play button and the thumbnail mask are shown over it again with the
 * ic_ring_play image.
 */
package com.dralatro.AlarmClock.ui;

import android.media.MediaPlayer;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class ShareVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ShareVideoActivity activity;

    ShareVideoCompletionListener(final ShareVideoActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.isPlaying = false;
        activity.videoView.seekTo(0);
        activity.videoView.stopPlayback();
        activity.playButton.setVisibility(View.VISIBLE);
        activity.maskView.setVisibility(View.VISIBLE);
        activity.playButton.setBackgroundResource(R.drawable.ic_ring_play);
    }
}
