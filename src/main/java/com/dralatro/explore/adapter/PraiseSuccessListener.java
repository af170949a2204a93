/*
 * Handles a successful like request. When the JSON reply's success field reads true, it marks the
 * item at the owner's position as praised, adds one to its count, and updates that row's icon and
 * count text.
 */
package com.dralatro.explore.adapter;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

import org.json.JSONObject;

final class PraiseSuccessListener implements com.android.volley.Response.Listener {
    final TopicLikeClickListener owner;

    PraiseSuccessListener(TopicLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object object) {
        // equalsIgnoreCase accepts "true" in any letter case. Any other value, or a missing field
        // (optString then gives an empty string), changes nothing.
        if(((JSONObject)object).optString("success").equalsIgnoreCase("true")) {
            this.owner.adapter.items.get(this.owner.position).setPraised(true);
            Drawable drawable = this.owner.adapter.context.getResources().getDrawable(R.drawable.ic_like_on);
            // The like count is stored as a decimal string in the item's videoUrl field, for
            // example "7" is written back as "8" and shown in the row.
            int i = Integer.parseInt(this.owner.adapter.items.get(this.owner.position).getVideoUrl())+1;
            String likeCount = "" + i;
            this.owner.adapter.items.get(this.owner.position).setVideoUrl(likeCount);
            this.owner.viewHolder.likeIcon.setImageDrawable(drawable);
            this.owner.viewHolder.likeCount.setText(likeCount);
        }
    }
}
