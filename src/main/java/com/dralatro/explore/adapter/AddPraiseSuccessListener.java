/*
 * Handles the JSON reply to an add-like request made by AlarmLikeClickListener. On success it
 * marks the adapter's selected item as liked, adds one to its count and updates the icon and count
 * view stored on the adapter.
 */
package com.dralatro.explore.adapter;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

import org.json.JSONObject;

final class AddPraiseSuccessListener implements com.android.volley.Response.Listener {

	final AlarmLikeClickListener clickListener;

	AddPraiseSuccessListener(AlarmLikeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		String success = json.optString("success");
		// optString gives an empty string when the field is absent, so a missing "success" leaves
		// everything unchanged, while "TRUE" also counts as success.
		if (success.equalsIgnoreCase("true")) {
			clickListener.adapter.selectedItem.setPraised(true);
			Drawable drawable = clickListener.adapter.context.getResources().getDrawable(
					R.drawable.ic_like_on);
			String likeCount = clickListener.adapter.selectedItem.getLikeCount();
			// A null or empty count counts as 0, so "" becomes "1" and "4" becomes "5".
			String likeCountString = (likeCount == null || likeCount.isEmpty() ? 0
					: Integer.parseInt(likeCount)) + 1 + "";
			clickListener.adapter.selectedItem.setLikeCount(likeCountString);
			clickListener.adapter.likeIcon.setImageDrawable(drawable);
			clickListener.adapter.likeCountView.setText(likeCountString);
		}
	}

}
