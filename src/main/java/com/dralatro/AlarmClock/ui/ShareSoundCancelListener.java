/*
 * Discards the recorded sound when the cancel ripple completes by deleting the file at soundPath
 * if it exists, then closing the screen. soundPath must be non-null, because new File throws on a
 * null path.
 */
package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

import java.io.File;

final class ShareSoundCancelListener implements RippleView.OnRippleCompleteListener {
    final ShareSoundActivity activity;

    ShareSoundCancelListener(final ShareSoundActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        File localFile = new File(activity.soundPath);
        if (localFile.exists()) {
            localFile.delete();
        }
        activity.finish();
    }
}
