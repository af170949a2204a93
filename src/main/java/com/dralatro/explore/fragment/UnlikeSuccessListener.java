/*
 * Applies an unlike whenever the request succeeds, without reading the response body. It clears
 * the item's praised flag, lowers its like count, resets the icon and count views through the
 * adapter's current holder, and rebinds the list.
 */
package com.dralatro.explore.fragment;

import android.graphics.drawable.Drawable;
import android.util.Log;

import cn.dorvemex.biaoge.R;

import com.android.volley.Response;

    final class UnlikeSuccessListener implements Response.Listener
    {
        final MyTitleLikeClickListener owner;

        UnlikeSuccessListener(final MyTitleLikeClickListener o)
        {
            owner = o;
        }

        @Override
        public final void onResponse(final Object response)
        {
            owner.adapter.dataList.get(owner.position).setPraised(false);
            Log.i("abc", "取消点赞成功");
            final Drawable drawable = owner.adapter.context.getResources().getDrawable(R.drawable.ic_like);
            // The count is parsed from the video-url string and lowered by one, so "6" becomes
            // "5"; a non-numeric value throws NumberFormatException.
            final String like_count = "" + (Integer.parseInt(owner.adapter.dataList.get(owner.position).getVideoUrl()) - 1);
            owner.adapter.dataList.get(owner.position).setVideoUrl(like_count);
            owner.adapter.dataList.get(owner.position).setPraised(false);
            owner.adapter.holder.likeIcon.setImageDrawable(drawable);
            owner.adapter.holder.likeCountView.setText(like_count);
            owner.adapter.notifyDataSetChanged();
        }
    }
