package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class VideoRecordCloseListener implements RippleView.a_2 {
    final VideoRecordActivity activity;

    VideoRecordCloseListener(final VideoRecordActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void a() {
        // Leaves the screen. No recorder or camera call is made here.
        activity.finish();
    }
}
