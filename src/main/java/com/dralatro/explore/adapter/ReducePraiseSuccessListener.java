/*
 * Runs on any successful reply without reading its content. It clears the liked flag on the
 * selected item, subtracts one from its count and swaps the icon back.
 */
package com.dralatro.explore.adapter;

import android.graphics.drawable.Drawable;

import cn.dorvemex.biaoge.R;

final class ReducePraiseSuccessListener implements com.android.volley.Response.Listener {

	final AlarmLikeClickListener clickListener;

	ReducePraiseSuccessListener(AlarmLikeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onResponse(Object response) {
		clickListener.adapter.selectedItem.setPraised(false);
		Drawable drawable = clickListener.adapter.context.getResources().getDrawable(
				R.drawable.ic_like);
		// The count is parsed with no empty check, so a null or non-numeric count throws
		// NumberFormatException; "5" becomes "4".
		String likeCountString = Integer.parseInt(clickListener.adapter.selectedItem.getLikeCount())
				- 1 + "";
		clickListener.adapter.selectedItem.setLikeCount(likeCountString);
		clickListener.adapter.likeIcon.setImageDrawable(drawable);
		clickListener.adapter.likeCountView.setText(likeCountString);
	}

}
