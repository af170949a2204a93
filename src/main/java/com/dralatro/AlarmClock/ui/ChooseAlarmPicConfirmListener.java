/*
 * Confirms the background picture chosen in ChooseAlarmPicActivity. With a choice it returns the
 * path and closes; otherwise it shows a short toast and the screen stays open.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;
import android.widget.Toast;

import com.andexert.library.RippleView;

final class ChooseAlarmPicConfirmListener implements RippleView.OnRippleCompleteListener {
    final ChooseAlarmPicActivity activity;

    ChooseAlarmPicConfirmListener(final ChooseAlarmPicActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        if (ChooseAlarmPicActivity.chosenPicPath != null) {
            Intent intent = activity.getIntent();
            // The path goes back on the launching intent under "ChoosedPic" with result code 701.
            // ShareSoundPickPicListener starts this screen for a result.
            intent.putExtra("ChoosedPic", ChooseAlarmPicActivity.chosenPicPath);
            activity.setResult(701, intent);
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "请选择背景图片!", Toast.LENGTH_SHORT).show();
        }
    }
}
