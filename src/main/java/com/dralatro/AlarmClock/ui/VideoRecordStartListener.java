package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class VideoRecordStartListener implements RippleView.a_2 {
    final VideoRecordActivity activity;

    VideoRecordStartListener(final VideoRecordActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void a() {
        // Ignored while a recording is under way, so a second tap starts nothing.
        if (!activity.isRecording) {
            activity.startMediaRecord();
        }
    }
}
