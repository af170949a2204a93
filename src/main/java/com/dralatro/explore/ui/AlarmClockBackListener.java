package com.dralatro.explore.ui;

import com.andexert.library.RippleView;

/**
 * Finishes the alarm clock screen from its a() callback.
 */
final class AlarmClockBackListener implements RippleView.a_2 {
    final AlarmClockActivity activity;

    AlarmClockBackListener(AlarmClockActivity activity) {
        this.activity = activity;
    }

    @Override // com.andexert.library.RippleView.a_2
    public final void a() {
        this.activity.finish();
    }
}
