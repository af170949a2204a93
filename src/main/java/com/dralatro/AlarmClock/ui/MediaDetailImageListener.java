package com.dralatro.AlarmClock.ui;

import android.graphics.Color;

import cn.dorvemex.biaoge.R;

final class MediaDetailImageListener
	implements com.android.a.a.j.d
{

	MediaDetailImageListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	@Override
	public final void a(com.android.a.a.j.c container)
	{
		// A null bitmap falls back to the default picture and color, the same as on error.
		if (container.a() != null)
		{
			// A loaded image is shown on a black background.
			activity.backgroundView.setImageBitmap(container.a());
			activity.backgroundView.setBackgroundResource(R.color.black);
		} else
		if (activity.backgroundView != null)
		{
			activity.backgroundView.setImageResource(R.drawable.ring_boy);
			activity.backgroundView.setBackgroundColor(Color.rgb(0xff, 0x8f, 0xa1));
		}
	}

	@Override
	public final void a(com.android.a.w error)
	{
		if (activity.backgroundView != null)
		{
			activity.backgroundView.setImageResource(R.drawable.ring_boy);
			activity.backgroundView.setBackgroundColor(Color.rgb(0xff, 0x8f, 0xa1));
		}
	}

	
	final MediaDetailActivity activity;
}
