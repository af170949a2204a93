/*
 * Runnable that tells the local media adapter its data is no longer valid so the list redraws, and
 * does nothing while the activity has no adapter.
 */
package com.dralatro.AlarmClock.ui;

final class ListRefreshRunnable
	implements Runnable
{

	ListRefreshRunnable(LocalMediaActivity localmediaactivity)
	{
		activity = localmediaactivity;
	}

	@Override
	public final void run()
	{
		if (activity.adapter != null)
			activity.adapter.notifyDataSetInvalidated();
	}

	
	final LocalMediaActivity activity;
}
