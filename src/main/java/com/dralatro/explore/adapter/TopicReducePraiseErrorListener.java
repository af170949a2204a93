/*
 * Reports a failed unlike request on a topic row with a short network toast; the item's flag,
 * count and views are left unchanged.
 */
package com.dralatro.explore.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TopicReducePraiseErrorListener implements Response.ErrorListener
{
	final TopicLikeClickListener holder;
			
	TopicReducePraiseErrorListener(TopicLikeClickListener holder){
		this.holder = holder;
	}
	
	
    @Override
    public void onErrorResponse(VolleyError error)
    {
     
        Toast.makeText(holder.adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT).show();
    }
}
