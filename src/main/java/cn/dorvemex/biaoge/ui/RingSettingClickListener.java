/*
 * Opens the custom ring screen only when the app's startYear equals 1. Any other value, such as
 * the 0 set by ResponseSuccessListener, shows the main activity's login prompt instead.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

import com.andexert.library.RippleView;
import com.dralatro.AlarmClock.ui.CustomiseRingActivity;

final class RingSettingClickListener implements RippleView.OnRippleCompleteListener {
    final MainActivity activity;

    RingSettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        if (activity.app.startYear == 1) {
            Intent intent = new Intent(activity, CustomiseRingActivity.class);
            activity.startActivity(intent);
        } else {
            activity.showLoginPrompt();
        }
    }
}
