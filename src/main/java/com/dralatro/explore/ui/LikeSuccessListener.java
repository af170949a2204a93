package com.dralatro.explore.ui;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

import org.json.JSONObject;

/**
 * Applies a like locally once the server confirms it.
 */
final class LikeSuccessListener implements com.android.volley.Response.Listener {

    final LikeClickListener outer;

    LikeSuccessListener(LikeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResponse(Object response) {
        String success =
                ((JSONObject) response).optString("success");
        // Case is ignored, so "TRUE" also counts. Any other value leaves the icon and the count
        // unchanged.
        if(success.equalsIgnoreCase("true"))
        {
            outer.activity.newsItem.setPraised(true);
            Drawable drawable = outer.activity.context.getResources().getDrawable(R.drawable.ic_like_on);
            // The like count (videoUrl) must be numeric or parseInt throws. "5" becomes "6", and
            // the same string goes to the item and to the label.
            int count = Integer.parseInt(outer.activity.newsItem.getVideoUrl());
            count++;
            String likeCount = "" + count;
            outer.activity.newsItem.setVideoUrl(likeCount);
            outer.activity.likeIcon.setImageDrawable(drawable);
            outer.activity.likeCountText.setText(likeCount);
        }
    }
}
