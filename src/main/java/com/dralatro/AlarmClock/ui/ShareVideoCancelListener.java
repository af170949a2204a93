/*
 * Discards the recorded video when the cancel ripple completes. The video file and its thumbnail
 * are each deleted only when their path is set and the file exists, so a missing thumbnail does
 * not stop the video from being removed. The screen is then closed.
 */
package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

import java.io.File;

final class ShareVideoCancelListener implements RippleView.OnRippleCompleteListener {
    final ShareVideoActivity activity;

    ShareVideoCancelListener(final ShareVideoActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        File localFile;
        if (activity.videoPath != null) {
            localFile = new File(activity.videoPath);
            if (localFile.exists()) {
                localFile.delete();
            }
        }
        if (activity.thumbnailPath != null) {
            localFile = new File(activity.thumbnailPath);
            if (localFile.exists()) {
                localFile.delete();
            }
        }
        activity.finish();
    }
}
