/*
 * When the sound finishes playing, the play icon is made visible again and reset to the
 * ic_ring_play image, undoing the hiding that ShareSoundProgressHandler does during playback.
 */
package com.dralatro.AlarmClock.ui;

import android.media.MediaPlayer;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class ShareSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final ShareSoundActivity activity;

    ShareSoundCompletionListener(final ShareSoundActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.playIcon.setVisibility(View.VISIBLE);
        activity.playIcon.setBackgroundResource(R.drawable.ic_ring_play);
    }
}
