package com.dralatro.explore.adapter;

import android.widget.Toast;

import com.android.a.w;

final class PraiseErrorListener implements com.android.a.r.a_2 {
    final TopicAdapter$3 owner;

    PraiseErrorListener(TopicAdapter$3 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(w volleyError) {
        // Only shows a network-failure toast; the item's praise state and count stay unchanged.
        Toast.makeText(this.owner.adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT).show();
    }
}
