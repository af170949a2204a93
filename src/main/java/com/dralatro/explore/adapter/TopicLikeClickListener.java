/*
 * Sends an add or remove subject-praise request for one topic row through the adapter's queue.
 * Each response listener gets this listener, which holds the adapter, the position and the row's
 * view holder. On a remove success, TopicReducePraiseSuccessListener clears praised, lowers the
 * count kept in videoUrl and updates both views.
 */
package com.dralatro.explore.adapter;

import android.util.Log;
import android.view.View;

import com.dralatro.net.ServerConfig;

/**
 * Toggles a subject like by the item's praised flag at click time, sending reduceSubjectPraise or
 * addSubjectPraise with the title as id.
 */
class TopicLikeClickListener implements View.OnClickListener {

	final TopicAdapter adapter;
	final int position;
	final TopicAdapter.TopicViewHolder viewHolder;

	@Override
	public void onClick(View v) {
		if (adapter.items.get(position).isPraised()) {
			String urlString = ServerConfig.baseUrl
					+ "/CurriculumPro/DiscoveryPage?action=reduceSubjectPraise&id="
					+ adapter.items.get(position).getTitle();
			// A null body makes this Volley request a GET.
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(urlString, null,
					new TopicReducePraiseSuccessListener(this), new TopicReducePraiseErrorListener(this));
			adapter.requestQueue.add(request);
		} else if (!adapter.items.get(position).isPraised()) {
			Log.i("abc", "点赞");
			String urlString = ServerConfig.baseUrl
					+ "/CurriculumPro/DiscoveryPage?action=addSubjectPraise&id="
					+ adapter.items.get(position).getTitle();
			// This request uses the constructor without a body argument, unlike the remove request
			// above.
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(urlString,
					new PraiseSuccessListener(this), new PraiseErrorListener(this));
			adapter.requestQueue.add(request);
		}
	}

	TopicLikeClickListener(TopicAdapter adapter, int position, TopicAdapter.TopicViewHolder viewHolder) {
		this.adapter = adapter;
		this.position = position;
		this.viewHolder = viewHolder;
	}
}
