package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class MediaDetailFinishListener
	implements RippleView.OnRippleCompleteListener
{

	MediaDetailFinishListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	/**
	 * Closes the detail screen when the back ripple completes.
	 */
	@Override
	public final void onComplete(RippleView rippleView)
	{
		activity.finish();
	}

	
	final MediaDetailActivity activity;
}
