/*
 * Toggles the like on the tapped row. It reads the ViewHolder from the button tag and stores the
 * item, icon and count view on the adapter for the response listeners. It then queues a request to
 * reduceAlarmPraise if the item is already liked, or to addAlarmPraise otherwise, with the item id
 * appended as "id".
 */
package com.dralatro.explore.adapter;

import android.util.Log;
import android.view.View;

import com.dralatro.net.ServerConfig;

class AlarmLikeClickListener implements View.OnClickListener {

	final AlarmClockAdapter adapter;

	AlarmLikeClickListener(AlarmClockAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the ViewHolder that getView set, so the position is the row's current one at
		// click time.
		AlarmClockAdapter.ViewHolder viewHolder = (AlarmClockAdapter.ViewHolder) v.getTag();
		adapter.selectedItem = adapter.items.get(viewHolder.position);
		adapter.likeIcon = viewHolder.likeIcon;
		adapter.likeCountView = viewHolder.likeCountText;
		if (adapter.selectedItem.isPraised()) {
			String urlString = ServerConfig.baseUrl
					+ "/CurriculumPro/DiscoveryPage?action=reduceAlarmPraise&id="
					+ adapter.selectedItem.getItemId();
			// Nothing changes locally until the response arrives; ReducePraiseSuccessListener then
			// flips the state and count.
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(urlString,
					new ReducePraiseSuccessListener(this),
					new ReducePraiseErrorListener(this));
			adapter.requestQueue.add(request);
		} else if (!adapter.selectedItem.isPraised()) {
			Log.i("abc", "点赞");
			String urlString = ServerConfig.baseUrl
					+ "/CurriculumPro/DiscoveryPage?action=addAlarmPraise&id="
					+ adapter.selectedItem.getItemId();
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(urlString,
					new AddPraiseSuccessListener(this),
					new AddPraiseErrorListener(this));
			adapter.requestQueue.add(request);
		}
	}

}
