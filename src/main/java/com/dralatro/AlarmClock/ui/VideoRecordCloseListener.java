/*
 * Closes the video recording screen when the close ripple completes, with no other cleanup here.
 */
package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class VideoRecordCloseListener implements RippleView.OnRippleCompleteListener {
    final VideoRecordActivity activity;

    VideoRecordCloseListener(final VideoRecordActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        activity.finish();
    }
}
