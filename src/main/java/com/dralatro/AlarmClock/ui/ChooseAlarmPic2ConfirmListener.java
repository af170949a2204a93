/*
 * Confirms the picture chosen in ChooseAlarmPicActivity2. With a choice it returns the path to the
 * caller and closes; without one it shows a short toast and the screen stays open.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;
import android.widget.Toast;

import com.andexert.library.RippleView;

final class ChooseAlarmPic2ConfirmListener implements RippleView.OnRippleCompleteListener {
    final ChooseAlarmPicActivity2 activity;

    ChooseAlarmPic2ConfirmListener(final ChooseAlarmPicActivity2 activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        if (ChooseAlarmPicActivity2.chosenPicPath != null) {
            Intent intent = activity.getIntent();
            // The launching intent is reused as the result data, carrying the path under the
            // "ChoosedPic" key with result code 701.
            intent.putExtra("ChoosedPic", ChooseAlarmPicActivity2.chosenPicPath);
            activity.setResult(701, intent);
            // chosenPicPath is static and outlives this activity, so it is cleared here to keep a
            // later opening of the screen from starting with this choice already made.
            ChooseAlarmPicActivity2.chosenPicPath = null;
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "请先选择照片", Toast.LENGTH_SHORT).show();
        }
    }
}
