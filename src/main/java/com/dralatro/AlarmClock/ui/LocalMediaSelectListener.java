/*
 * When the ripple finishes, hands the selected local media item back to the caller as a result and
 * then closes the screen.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;

import com.andexert.library.RippleView;

final class LocalMediaSelectListener
	implements RippleView.OnRippleCompleteListener
{

	LocalMediaSelectListener(LocalMediaActivity localmediaactivity)
	{
		activity = localmediaactivity;
	}

	@Override
	public final void onComplete(RippleView rippleView)
	{
		int i = activity.adapter.getSelectedPosition();
		// A position of -1 means no row is selected: no extras or result are set here and the
		// screen just closes.
		if (i != -1)
		{
			com.dralatro.AlarmClock.Adpater.MediaItem mediaitem = activity.mediaItems.get(i);
			String s = mediaitem.mediaPath;
			Intent intent = activity.getIntent();
			intent.putExtra("MusicName", s);
			intent.putExtra("CreatName", mediaitem.creatName);
			intent.putExtra("MediaDesp", mediaitem.mediaDesp);
			// Result code 1, carrying the path, creator and description extras on the activity's
			// own launching intent.
			activity.setResult(1, intent);
		}
		activity.finish();
	}

	
	final LocalMediaActivity activity;
}
