/*
 * Opens ChooseAlarmPicActivity for a result under picRequestCode. When a picture is confirmed,
 * that screen answers with result code 701 and the chosen path in the "ChoosedPic" extra.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;

import com.andexert.library.RippleView;

final class ShareSoundPickPicListener implements RippleView.OnRippleCompleteListener {
    final ShareSoundActivity activity;

    ShareSoundPickPicListener(final ShareSoundActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        Intent startChooseAlarmPic = new Intent(activity, ChooseAlarmPicActivity.class);
        activity.startActivityForResult(startChooseAlarmPic, activity.picRequestCode);
    }
}
