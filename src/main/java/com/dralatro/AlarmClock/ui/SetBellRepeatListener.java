package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class SetBellRepeatListener implements RippleView.a_2 {
    final SetBellActivity activity;

    SetBellRepeatListener(final SetBellActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void a() {
        // Shows the ring name of the current alarm, then saves it straight away.
        activity.showRingName(activity.alarm);
        activity.saveBell(true);
    }
}
