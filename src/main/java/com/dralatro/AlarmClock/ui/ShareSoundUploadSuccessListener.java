/*
 * Called when the sound upload succeeds. It logs the response and shows a long toast before saving
 * and closing.
 */
package com.dralatro.AlarmClock.ui;

import android.util.Log;
import android.widget.Toast;

final class ShareSoundUploadSuccessListener implements com.android.volley.Response.Listener {
    final ShareSoundSubmitListener submitListener;

    ShareSoundUploadSuccessListener(final ShareSoundSubmitListener submitListener0) {
        submitListener = submitListener0;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a String, or the cast throws before the toast and the save.
        Log.i("qwerty", "成功收到" + (String) response);
        Toast.makeText(submitListener.activity.getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
        // The ring is stored locally and the screen closed only after a successful upload.
        submitListener.activity.saveRing();
        submitListener.activity.finish();
    }
}
