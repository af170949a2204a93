/*
 * Called when the video upload fails. It logs the error, shows a long toast and, when an upload
 * dialog exists, dismisses it and calls submitSuccess. The screen is not finished, so the video
 * stays available for another try.
 */
package com.dralatro.AlarmClock.ui;

import android.util.Log;
import android.widget.Toast;

final class ShareVideoUploadErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareVideoSubmitListener submitListener;

    ShareVideoUploadErrorListener(final ShareVideoSubmitListener submitListener0) {
        submitListener = submitListener0;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "发生错误" + error);
        Toast.makeText(submitListener.activity.getApplicationContext(), "上传失败请检查网络", Toast.LENGTH_LONG).show();
        if (submitListener.activity.uploadDialog != null) {
            submitListener.activity.uploadDialog.dismiss();
            submitListener.activity.submitSuccess();
        }
    }
}
