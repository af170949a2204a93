package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

/**
 * Closes the customise-ring activity when a() is called.
 */
final class CustomiseRingFinishListener
	implements RippleView.a_2
{
	
	CustomiseRingFinishListener(CustomiseRingActivity customisering)
	{
		activity = customisering;
	}

	@Override
	public final void a()
	{
		activity.finish();
	}

	final CustomiseRingActivity activity;
}
