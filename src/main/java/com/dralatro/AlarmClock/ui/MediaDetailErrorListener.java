/*
 * Volley error callback for the detail screen that hides the loading spinner and shows the play
 * button, so a failed request still leaves the loading state.
 */
package com.dralatro.AlarmClock.ui;

import android.view.View;

final class MediaDetailErrorListener
	implements com.android.volley.Response.ErrorListener
{

	MediaDetailErrorListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error)
	{
		activity.progressBar.setVisibility(View.GONE);
		activity.playButton.setVisibility(View.VISIBLE);
	}

	
	final MediaDetailActivity activity;
}
