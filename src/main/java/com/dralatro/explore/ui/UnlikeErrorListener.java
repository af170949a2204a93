/*
 * Volley error callback that only shows a short toast asking the user to check the network. The
 * item's praised flag, icon and count stay as they were.
 */
package com.dralatro.explore.ui;

import android.widget.Toast;

final class UnlikeErrorListener implements com.android.volley.Response.ErrorListener {

    final LikeClickListener outer;

    UnlikeErrorListener(LikeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Toast toast = Toast.makeText(outer.activity.context, "失败，请检查网络配置", Toast.LENGTH_SHORT);
        toast.show();
    }
}
