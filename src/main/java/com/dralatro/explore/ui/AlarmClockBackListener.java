/*
 * Closes the alarm clock screen when a ripple animation on the attached view completes, by calling
 * finish on the held activity.
 */
package com.dralatro.explore.ui;

import com.andexert.library.RippleView;

final class AlarmClockBackListener implements RippleView.OnRippleCompleteListener {
    final AlarmClockActivity activity;

    AlarmClockBackListener(AlarmClockActivity activity) {
        this.activity = activity;
    }

    @Override // com.andexert.library.RippleView.OnRippleCompleteListener
    public final void onComplete(RippleView rippleView) {
        this.activity.finish();
    }
}
