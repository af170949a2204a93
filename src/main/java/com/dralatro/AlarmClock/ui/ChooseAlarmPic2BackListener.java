/*
 * Handles the back ripple on the second picture chooser. It opens the Cebiao screen, then finishes
 * the activity held in the static Ceing.instance and finally this chooser itself, so
 * Ceing.instance must be non-null when the ripple completes.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;

import cn.dorvemex.biaoge.ui.Cebiao;
import cn.dorvemex.biaoge.ui.Ceing;

import com.andexert.library.RippleView;

final class ChooseAlarmPic2BackListener implements RippleView.OnRippleCompleteListener {
    final ChooseAlarmPicActivity2 activity;

    ChooseAlarmPic2BackListener(final ChooseAlarmPicActivity2 activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        Intent settingsIntent = new Intent(activity, Cebiao.class);
        activity.startActivity(settingsIntent);
        Ceing.instance.finish();
        activity.finish();
    }
}
