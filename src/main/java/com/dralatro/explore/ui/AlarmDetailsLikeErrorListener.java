/*
 * Shows a short toast asking the user to check the network configuration when a like request
 * fails; the like state and count stay unchanged.
 */
package com.dralatro.explore.ui;

import android.widget.Toast;

final class AlarmDetailsLikeErrorListener implements com.android.volley.Response.ErrorListener {
    final AlarmDetailsActivity activity;

    AlarmDetailsLikeErrorListener(AlarmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Toast.makeText(this.activity.context, "失败，请检查网络配置", Toast.LENGTH_SHORT).show();
    }
}
