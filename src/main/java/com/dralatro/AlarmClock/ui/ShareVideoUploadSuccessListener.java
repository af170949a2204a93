/*
 * Called when the video upload succeeds. It logs the user id, shows a long toast, then dismisses
 * any dialog before saving and closing.
 */
package com.dralatro.AlarmClock.ui;

import android.util.Log;
import android.widget.Toast;

final class ShareVideoUploadSuccessListener implements com.android.volley.Response.Listener {
    final ShareVideoSubmitListener submitListener;

    ShareVideoUploadSuccessListener(final ShareVideoSubmitListener submitListener0) {
        submitListener = submitListener0;
    }

    @Override
    public final void onResponse(Object response) {
        // The response object itself is never read; only the uid is logged.
        Log.d("ck", "成功收到" + submitListener.activity.userProfile.getUid());
        Toast.makeText(submitListener.activity.getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();

        // submitSuccess runs only when a dialog exists. Storing the video locally and closing the
        // screen happen either way.
        if (submitListener.activity.uploadDialog != null) {
            submitListener.activity.uploadDialog.dismiss();
            submitListener.activity.submitSuccess();
        }
        submitListener.activity.saveVideoItem();
        submitListener.activity.finish();
    }
}
