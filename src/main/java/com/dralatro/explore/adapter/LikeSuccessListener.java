/*
 * Handles the reply to a like request for one news row. Only when the JSON reply's "success" value
 * equals "true", ignoring case, does it update anything: it marks the item praised, adds one to
 * the count string kept in the item's videoUrl field, and updates that row's icon and count views.
 * The item and views are reached through the holder's adapter, position and viewHolder fields.
 */
package com.dralatro.explore.adapter;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

import com.android.volley.Response;

import org.json.JSONObject;

final class LikeSuccessListener implements Response.Listener
{
	 final NewsLikeClickListener holder;
         
	LikeSuccessListener(final NewsLikeClickListener holder){
		this.holder = holder;
	}
	
    @Override
    public void onResponse(Object response)
    {
        String result = ((JSONObject)response).optString("success");
        if(result.equalsIgnoreCase("true")){
        	holder.adapter.items.get(holder.position).setPraised(true);
            Drawable drawable = holder.adapter.context.getResources().getDrawable(R.drawable.ic_like_on);
            String likeness = holder.adapter.items.get(holder.position).getVideoUrl();
            // The stored count must be a decimal int string. For example, "12" is parsed, becomes
            // 13, and is written back and shown as "13".
            int likenessNum = Integer.parseInt(likeness);
            likenessNum++;
            likeness = likenessNum+"";
            holder.adapter.items.get(holder.position).setVideoUrl(likeness);
            holder.viewHolder.likeIcon.setImageDrawable(drawable); 
            holder.viewHolder.likeCount.setText(likeness);
        }
        
    }
}
