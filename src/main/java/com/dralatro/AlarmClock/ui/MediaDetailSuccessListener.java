package com.dralatro.AlarmClock.ui;

import android.view.View;

final class MediaDetailSuccessListener
	implements com.android.volley.Response.Listener
{

	MediaDetailSuccessListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	@Override
	public final void onResponse(Object obj)
	{
		// On success, the spinner is removed and the play button is shown.
		activity.progressBar.setVisibility(View.GONE);
		activity.playButton.setVisibility(View.VISIBLE);
	}

	
	final MediaDetailActivity activity;
}
