/*
 * Handles a failed like request: the Volley error callback shows a short toast through the owning
 * adapter's context and leaves the item's state and row unchanged.
 */
package com.dralatro.explore.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;

final class PraiseErrorListener implements com.android.volley.Response.ErrorListener {
    final TopicLikeClickListener owner;

    PraiseErrorListener(TopicLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.owner.adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT).show();
    }
}
