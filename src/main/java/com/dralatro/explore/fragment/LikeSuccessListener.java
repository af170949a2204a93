/*
 * Applies a confirmed like to the list. When the JSON reply's "success" value equals "true" in any
 * case, it marks the item praised, raises its like count, updates the icon and count views, and
 * asks the adapter to rebind.
 */
package com.dralatro.explore.fragment;

import android.graphics.drawable.Drawable;
import android.util.Log;

import cn.dorvemex.biaoge.R;

import com.android.volley.Response;

import org.json.JSONObject;

        final class LikeSuccessListener implements Response.Listener
        {
            final MyTitleLikeClickListener owner;

            LikeSuccessListener(final MyTitleLikeClickListener o)
            {
                owner = o;
            }

            @Override
            public final void onResponse(final Object response)
            {
                final String success = ((JSONObject) response).optString("success");
                Log.i("abc", "点赞成功");
                // optString yields an empty string for a missing key, so a reply without the flag
                // counts as not successful and nothing changes.
                if (success.equalsIgnoreCase("true"))
                {
                    owner.adapter.dataList.get(owner.position).setPraised(true);
                    final Drawable drawable = owner.adapter.context.getResources().getDrawable(R.drawable.ic_like_on);
                    // The like count is stored as a string in the video-url field and must parse
                    // as an int; for example, "5" becomes "6" and is written back.
                    final String like_count = "" + (Integer.parseInt(owner.adapter.dataList.get(owner.position).getVideoUrl()) + 1);
                    owner.adapter.dataList.get(owner.position).setVideoUrl(like_count);
                    owner.adapter.dataList.get(owner.position).setPraised(true);
                    // These views belong to the adapter's holder field, which is the row bound
                    // most recently; notifyDataSetChanged then redraws every visible row from
                    // dataList.
                    owner.adapter.holder.likeIcon.setImageDrawable(drawable);
                    owner.adapter.holder.likeCountView.setText(like_count);
                    owner.adapter.notifyDataSetChanged();
                }
            }
        }
