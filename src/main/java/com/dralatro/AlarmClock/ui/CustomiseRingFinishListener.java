package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

/**
 * Closes the customise-ring activity when the back ripple completes.
 */
final class CustomiseRingFinishListener
	implements RippleView.OnRippleCompleteListener
{
	
	CustomiseRingFinishListener(CustomiseRingActivity customisering)
	{
		activity = customisering;
	}

	@Override
	public final void onComplete(RippleView rippleView)
	{
		activity.finish();
	}

	final CustomiseRingActivity activity;
}
