/*
 * Sends a like or unlike request for one news row through the adapter's Volley queue. The item,
 * its row views and this row's position stay unchanged here. Each response listener is handed this
 * listener and reaches the item through adapter and position. Either error listener shows only a
 * toast.
 */
package com.dralatro.explore.adapter;

import android.util.Log;
import android.view.View;

import com.dralatro.net.ServerConfig;

/**
 * Toggles a news like, choosing reduceNewsPraise or addNewsPraise from the item's praised flag at
 * click time.
 */
class NewsLikeClickListener implements View.OnClickListener {

	final NearbyNewsAdapter adapter;
	final int position;
	/**
	 * Kept for the response listeners, which receive this listener and can reach the row's views
	 * through it.
	 */
	final NearbyNewsAdapter.NewsViewHolder viewHolder;

	@Override
	public void onClick(View v) {
		if (adapter.items.get(position).isPraised()) {
			// The item's title is sent as id and its content as newstype.
			String urlString = ServerConfig.baseUrl
					+ "/CurriculumPro/DiscoveryPage?action=reduceNewsPraise&id="
					+ adapter.items.get(position).getTitle() + "&newstype="
					+ adapter.items.get(position).getContent();
			// With Volley's JsonObjectRequest, a null body makes this a GET.
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(urlString, null,
					new UnlikeSuccessListener(this), new NewsReducePraiseErrorListener(this));
			adapter.requestQueue.add(request);
		} else if (!adapter.items.get(position).isPraised()) {
			Log.i("abc", "点赞");
			String urlString = ServerConfig.baseUrl
					+ "/CurriculumPro/DiscoveryPage?action=addNewsPraise&id="
					+ adapter.items.get(position).getTitle() + "&newstype="
					+ adapter.items.get(position).getContent();
			// Same URL shape as the unlike branch; only the action name and the listener pair
			// differ.
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(urlString, null,
					new LikeSuccessListener(this), new NewsAddPraiseErrorListener(this));
			adapter.requestQueue.add(request);
		}
	}

	NewsLikeClickListener(NearbyNewsAdapter adapter, int position,
			NearbyNewsAdapter.NewsViewHolder viewHolder) {
		this.adapter = adapter;
		this.position = position;
		this.viewHolder = viewHolder;
	}
}
