package com.dralatro.AlarmClock.Adpater;

import android.util.Log;
import android.widget.Toast;

import com.android.a.r;
import com.android.a.w;
import com.dralatro.AlarmClock.ui.OnlineMediaActivity;

/**
 * Shows a toast and hides the activity's hint. adapter.context must be an OnlineMediaActivity, or
 * the cast throws.
 */
final class DownloadErrorListener implements r.a {
    final OnlineMusicAdapter adapter;

    DownloadErrorListener(OnlineMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(w error) {
        Log.d("downloadMusic", "下" + error);
        Toast.makeText(adapter.context, "下载出错", Toast.LENGTH_SHORT)
                .show();
        ((OnlineMediaActivity) adapter.context).hideHint();
    }
}
