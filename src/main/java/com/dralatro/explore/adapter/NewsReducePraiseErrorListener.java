/*
 * Reports a failed unlike request on a news row with a short network toast; the praised flag,
 * count and views keep their current values.
 */
package com.dralatro.explore.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewsReducePraiseErrorListener implements Response.ErrorListener
{
	final NewsLikeClickListener holder;
			
	NewsReducePraiseErrorListener(NewsLikeClickListener holder){
		this.holder = holder;
	}
	
	
    @Override
    public void onErrorResponse(VolleyError error)
    {
     
        Toast.makeText(holder.adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT).show();
    }
}
