/*
 * Applies a confirmed like on the alarm details screen. When the success field equals "true"
 * ignoring case, it marks the item praised and switches the icon to ic_like_on. It also raises the
 * like count by one, writing the same string to the item and the count label.
 */
package com.dralatro.explore.ui;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

import org.json.JSONObject;

final class AlarmDetailsLikeAddListener implements com.android.volley.Response.Listener {
    final AlarmDetailsActivity activity;

    AlarmDetailsLikeAddListener(AlarmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        // Any other value, or a missing field read by optString as empty, leaves the item, icon
        // and count untouched.
        if (((JSONObject) obj).optString("success").equalsIgnoreCase("true")) {
            this.activity.alarmItem.setPraised(true);
            Drawable icon = this.activity.context.getResources().getDrawable(R.drawable.ic_like_on);
            // The count is read from and stored with the like count. For example, "5"
            // becomes "6", and a non-numeric value throws.
            int count = Integer.parseInt(this.activity.alarmItem.getLikeCount()) + 1;
            String countT = count + "";
            this.activity.alarmItem.setLikeCount(countT);
            this.activity.likeIcon.setImageDrawable(icon);
            this.activity.likeCountText.setText(countT);
        }
    }
}
