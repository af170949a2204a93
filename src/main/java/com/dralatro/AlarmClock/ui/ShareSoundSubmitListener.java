/*
 * Submits the recorded sound when its ripple completes. Playback is stopped and the player
 * released first. With sharing on and a network available, the upload dialog is shown and the
 * sound is published through ringManager, and its Volley callbacks finish the work. With sharing
 * off, the ring is saved locally at once.
 */
package com.dralatro.AlarmClock.ui;

import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.baidu.mobstat.StatService;

final class ShareSoundSubmitListener implements RippleView.OnRippleCompleteListener {
    final ShareSoundActivity activity;

    ShareSoundSubmitListener(final ShareSoundActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.stop();
            // A released MediaPlayer cannot be used again, so resetPlayerState follows right away.
            activity.mediaPlayer.release();
            activity.resetPlayerState();
        }
        if (activity.shareToggle.isChecked()) {
            if (!activity.ringManager.isNetworkAvailable()) {
                // Without a network only a toast is shown, and the screen stays open for another
                // try.
                Toast.makeText(activity.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
            } else {
                if (activity.uploadDialog != null) {
                    activity.uploadDialog.show();
                }
                StatService.onEvent(activity, "Alarm_share", activity.getString(R.string.stat_sharealarm));
                // The thumbnail argument is null for a sound. Both callbacks receive this listener
                // so they can reach the activity.
                activity.ringManager.publishAlarm(activity.ringExplorer.getUid(), 1, activity.userName, activity.userId, activity.descriptionEdit.getText().toString(), activity.soundPath, null, new ShareSoundUploadSuccessListener(this), new ShareSoundUploadErrorListener(this));
            }
        } else {
            // With sharing turned off, the ring is stored in the local library and the screen
            // closes without an upload.
            activity.saveRing();
            activity.finish();
        }
    }
}
