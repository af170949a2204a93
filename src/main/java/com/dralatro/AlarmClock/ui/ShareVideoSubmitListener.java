/*
 * Submits the recorded video when its ripple completes. With sharing on and a network available,
 * it shows the upload dialog and publishes the video and its thumbnail through dataManager.
 * ShareVideoUploadSuccessListener and ShareVideoUploadErrorListener handle the reply.
 */
package com.dralatro.AlarmClock.ui;

import android.widget.Toast;

import com.andexert.library.RippleView;

final class ShareVideoSubmitListener implements RippleView.OnRippleCompleteListener {
    final ShareVideoActivity activity;

    ShareVideoSubmitListener(final ShareVideoActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        if (activity.shareToggle.isChecked()) {
            if (!activity.dataManager.isNetworkAvailable()) {
                // Without a network the screen stays open after the toast.
                Toast.makeText(activity.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
            } else {
                // uploadDialog is used here without a null check, so it must exist before sharing
                // is submitted.
                activity.uploadDialog.show();
                activity.dataManager.publishAlarm(activity.userProfile.getUid(), 0, activity.defaultTitle, activity.defaultDescription, activity.descriptionEdit.getText().toString(), activity.videoPath, activity.thumbnailPath, new ShareVideoUploadSuccessListener(this), new ShareVideoUploadErrorListener(this));
            }
        } else {
            // With sharing turned off, the video is stored in the local library and the screen closes.
            activity.saveVideoItem();
            activity.finish();
        }
    }
}
