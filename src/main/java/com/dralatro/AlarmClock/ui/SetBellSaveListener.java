/*
 * Saves the alarm being edited when its save ripple completes. If both the hour and the minute
 * wheel stand on their first item, only a short toast from R.string.alarmpmp is shown.
 */
package com.dralatro.AlarmClock.ui;

import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.baidu.mobstat.StatService;

final class SetBellSaveListener implements RippleView.OnRippleCompleteListener {
    final SetBellActivity activity;

    SetBellSaveListener(final SetBellActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // Both wheels must be at index 0 to be rejected; either one at 0 on its own passes.
        if (activity.hourWheel.getCurrentItem() == 0 && activity.minuteWheel.getCurrentItem() == 0) {
            Toast.makeText(activity.getApplicationContext(), R.string.alarmpmp, Toast.LENGTH_SHORT).show();
        } else {
            // The screen state is synchronised first, then a Baidu StatService event is logged,
            // and only then does saveBell(true) run.
            activity.synchroniseUI();
            StatService.onEvent(activity.getApplicationContext(), "Alarm", activity.getString(R.string.stat_alarm));
            activity.saveBell(true);
        }
    }
}
