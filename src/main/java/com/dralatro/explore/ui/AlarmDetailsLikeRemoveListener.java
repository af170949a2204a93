package com.dralatro.explore.ui;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

/**
 * Unlike runs without checking the response.
 */
final class AlarmDetailsLikeRemoveListener implements com.android.volley.Response.Listener {
    final AlarmDetailsActivity activity;

    AlarmDetailsLikeRemoveListener(AlarmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        this.activity.alarmItem.setPraised(false);
        Drawable icon = this.activity.context.getResources().getDrawable(R.drawable.ic_like);
        // The count is read from and stored with the like count. For example, "5" becomes
        // "4", and a non-numeric value throws.
        int count = Integer.parseInt(this.activity.alarmItem.getLikeCount()) - 1;
        String countT = count + "";
        this.activity.alarmItem.setLikeCount(countT);
        this.activity.likeIcon.setImageDrawable(icon);
        this.activity.likeCountText.setText(countT);
    }
}
