/*
 * Shows a short toast saying the unlike request failed and to check the network settings, using
 * the adapter context reached through the click listener.
 */
package com.dralatro.explore.adapter;

import android.widget.Toast;

import com.android.volley.VolleyError;

final class ReducePraiseErrorListener implements com.android.volley.Response.ErrorListener {

	final AlarmLikeClickListener clickListener;

	ReducePraiseErrorListener(AlarmLikeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Toast.makeText(clickListener.adapter.context, "失败，请检查网络配置", Toast.LENGTH_SHORT).show();
	}

}
