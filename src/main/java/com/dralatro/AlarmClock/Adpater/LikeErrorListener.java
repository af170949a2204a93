package com.dralatro.AlarmClock.Adpater;

import android.widget.Toast;

import com.android.a.r;
import com.android.a.w;

/**
 * Handled the same way as UnlikeErrorListener: a toast, with no change to the item.
 */
final class LikeErrorListener implements r.a {
    final OnlineMusicAdapter adapter;

    LikeErrorListener(OnlineMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(w error) {
        Toast.makeText(adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT)
                .show();
    }
}
