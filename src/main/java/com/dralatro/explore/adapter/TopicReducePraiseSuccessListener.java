/*
 * Handles any successful unlike response for a topic row without looking at the response body. It
 * clears the item's praised flag and lowers the like count kept in videoUrl by one, never below
 * zero. It then shows the plain like icon and the new count in the row, reaching the item and
 * views through the holder's adapter, position and viewHolder.
 */
package com.dralatro.explore.adapter;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

import com.android.volley.Response;

final class TopicReducePraiseSuccessListener implements Response.Listener
{
	 final TopicLikeClickListener holder;
         
	TopicReducePraiseSuccessListener(TopicLikeClickListener holder){
		this.holder = holder;
	}
	
    @Override
    public void onResponse(Object response)
    {
        holder.adapter.items.get(holder.position).setPraised(false);
        Drawable drawable = holder.adapter.context.getResources().getDrawable(R.drawable.ic_like);
        String likeness = holder.adapter.items.get(holder.position).getVideoUrl();
        int likenessNum = Integer.parseInt(likeness);
        // The count must parse as an int. It is floored at zero, so "5" becomes "4" and "0" stays
        // "0".
        if(likenessNum>0)
        	likenessNum--;
      
        likeness = likenessNum+"";
        holder.adapter.items.get(holder.position).setVideoUrl(likeness);
        holder.viewHolder.likeIcon.setImageDrawable(drawable);
        holder.viewHolder.likeCount.setText(likeness);
        
    }
}
