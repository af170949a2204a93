/*
 * Called when the sound upload fails. It logs the error, shows a long toast and hides the upload
 * dialog if there is one. The screen is not finished, so the user can submit again.
 */
package com.dralatro.AlarmClock.ui;

import android.util.Log;
import android.widget.Toast;

final class ShareSoundUploadErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareSoundSubmitListener submitListener;

    ShareSoundUploadErrorListener(final ShareSoundSubmitListener submitListener0) {
        submitListener = submitListener0;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.i("qwerty", "发生错误" + error);
        Toast.makeText(submitListener.activity.getApplicationContext(), "上传失败请检查网络", Toast.LENGTH_LONG).show();
        if (submitListener.activity.uploadDialog != null) {
            submitListener.activity.uploadDialog.hide();
        }
    }
}
