/*
 * Error callback for the unlike request: shows the same short check-the-network toast as the like
 * error and leaves the liked flag and praise count as they were.
 */
package com.dralatro.AlarmClock.Adpater;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UnlikeErrorListener implements Response.ErrorListener {
    final OnlineMusicAdapter adapter;

    UnlikeErrorListener(OnlineMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT)
                .show();
    }
}
