package com.dralatro.AlarmClock.ui;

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
		// On success, the spinner is removed (8 = GONE) and the play button is shown (0 =
		// VISIBLE).
		activity.progressBar.setVisibility(8);
		activity.playButton.setVisibility(0);
	}

	
	final MediaDetailActivity activity;
}
