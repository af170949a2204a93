/*
 * Volley success callback that marks the activity's news item as not praised, switches the icon to
 * ic_like and lowers the like count stored in videoUrl by one. The reply body is never read.
 */
package com.dralatro.explore.ui;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

final class UnlikeSuccessListener implements com.android.volley.Response.Listener {

    final LikeClickListener outer;

    UnlikeSuccessListener(LikeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResponse(Object response) {
        outer.activity.newsItem.setPraised(false);
        Drawable drawable = outer.activity.context.getResources().getDrawable(R.drawable.ic_like);
        int count = Integer.parseInt(outer.activity.newsItem.getVideoUrl());
        // The count never drops below zero, so "0" stays "0". The like count must be numeric or
        // parseInt throws.
        if(count > 0) count--;
        // For example, "5" becomes "4", and the same string goes to both the item and the label.
        String likeCount = "" + count;
        outer.activity.newsItem.setVideoUrl(likeCount);
        outer.activity.likeIcon.setImageDrawable(drawable);
        outer.activity.likeCountText.setText(likeCount);
    }
}
