package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class SetBellRepeatListener implements RippleView.OnRippleCompleteListener {
    final SetBellActivity activity;

    SetBellRepeatListener(final SetBellActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // The delete button: removes the alarm being edited and closes with a list refresh.
        activity.deleteAlarm(activity.alarm);
        activity.finishWithResult(true);
    }
}
