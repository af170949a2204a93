/*
 * Error callback for the like request: shows a short toast asking the user to check the network
 * and leaves the item's like state and count unchanged.
 */
package com.dralatro.AlarmClock.Adpater;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LikeErrorListener implements Response.ErrorListener {
    final OnlineMusicAdapter adapter;

    LikeErrorListener(OnlineMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT)
                .show();
    }
}
