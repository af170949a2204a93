package com.dralatro.explore.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for a LikeClickListener like request. It only shows a short toast and changes
 * no state.
 */
final class ErrorToastListener implements Response.ErrorListener {
    final LikeClickListener owner;

    ErrorToastListener(final LikeClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        Toast.makeText(this.owner.activity.context, "\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e", Toast.LENGTH_SHORT).show();
    }
}
