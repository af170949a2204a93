/*
 * Error callback for a ring download started from a row's download button. It logs the Volley
 * error, shows a short download-failed toast and hides the activity's hint.
 */
package com.dralatro.AlarmClock.Adpater;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.AlarmClock.ui.OnlineMediaActivity;

final class DownloadErrorListener implements Response.ErrorListener {
    final OnlineMusicAdapter adapter;

    DownloadErrorListener(OnlineMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("downloadMusic", "下" + error);
        // The cast below requires that the adapter was built with an OnlineMediaActivity as its
        // context.
        Toast.makeText(adapter.context, "下载出错", Toast.LENGTH_SHORT)
                .show();
        ((OnlineMediaActivity) adapter.context).hideHint();
    }
}
