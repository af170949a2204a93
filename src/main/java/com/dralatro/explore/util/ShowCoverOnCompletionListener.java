/*
 * Attached to the video view: when playback completes, it shows the cover and placeholder again
 * and hides the progress bar, as ResetPlaybackListener does for audio.
 */
package com.dralatro.explore.util;

import android.media.MediaPlayer;
import android.view.View;

final class ShowCoverOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoDisplayUtil helper;

    ShowCoverOnCompletionListener(VideoDisplayUtil videoDisplayUtil) {

        this.helper = videoDisplayUtil;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        helper.coverImage.setVisibility(View.VISIBLE);
        helper.placeholderImage.setVisibility(View.VISIBLE);
        helper.progressBar.setVisibility(View.GONE);
    }
}
