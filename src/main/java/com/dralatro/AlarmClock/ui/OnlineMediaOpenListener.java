/*
 * Ripple completion listener that starts the online media screen from the local media list; the
 * local screen is not finished, so it remains beneath.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;

import com.andexert.library.RippleView;

final class OnlineMediaOpenListener
	implements RippleView.OnRippleCompleteListener
{

	OnlineMediaOpenListener(LocalMediaActivity localmediaactivity)
	{
		activity = localmediaactivity;
	}

	@Override
	public final void onComplete(RippleView rippleView)
	{
		android.content.Intent intent = new Intent(activity, OnlineMediaActivity.class);
		activity.startActivity(intent);
	}

	final LocalMediaActivity activity;
}
