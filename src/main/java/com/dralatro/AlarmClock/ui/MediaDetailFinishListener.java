package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class MediaDetailFinishListener
	implements RippleView.a_2
{

	MediaDetailFinishListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	/**
	 * Closes the detail screen when a() is called.
	 */
	@Override
	public final void a()
	{
		activity.finish();
	}

	
	final MediaDetailActivity activity;
}
