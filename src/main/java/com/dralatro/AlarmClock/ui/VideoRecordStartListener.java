package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class VideoRecordStartListener implements RippleView.OnRippleCompleteListener {
    final VideoRecordActivity activity;

    VideoRecordStartListener(final VideoRecordActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // The camera button: switches between front and back camera, except while recording.
        if (!activity.isRecording) {
            activity.switchCamera();
        }
    }
}
