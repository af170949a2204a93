/*
 * When the audio MediaPlayer finishes, shows the cover and placeholder images again and hides the
 * progress bar.
 */
package com.dralatro.explore.util;

import android.media.MediaPlayer;
import android.view.View;

final class ResetPlaybackListener implements MediaPlayer.OnCompletionListener {

    final VideoDisplayUtil helper;

    ResetPlaybackListener(VideoDisplayUtil videoDisplayUtil) {

        this.helper = videoDisplayUtil;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        helper.coverImage.setVisibility(View.VISIBLE);
        helper.placeholderImage.setVisibility(View.VISIBLE);
        helper.progressBar.setVisibility(View.GONE);
    }
}
