/*
 * Volley image callback for the detail screen background: a loaded bitmap is shown over black,
 * while a missing bitmap or a failed load shows the default ring drawable over a pink background.
 */
package com.dralatro.AlarmClock.ui;

import android.graphics.Color;

import cn.dorvemex.biaoge.R;

final class MediaDetailImageListener
	implements com.android.volley.toolbox.ImageLoader.ImageListener
{

	MediaDetailImageListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	@Override
	public final void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer container, boolean isImmediate)
	{
		// Volley's ImageLoader can call onResponse first with isImmediate true and a null bitmap
		// on a cache miss; that case shows the fallback until a later call delivers the bitmap.
		if (container.getBitmap() != null)
		{
			activity.backgroundView.setImageBitmap(container.getBitmap());
			activity.backgroundView.setBackgroundResource(R.color.black);
		} else
		if (activity.backgroundView != null)
		{
			activity.backgroundView.setImageResource(R.drawable.ring_boy);
			activity.backgroundView.setBackgroundColor(Color.rgb(0xff, 0x8f, 0xa1));
		}
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error)
	{
		if (activity.backgroundView != null)
		{
			activity.backgroundView.setImageResource(R.drawable.ring_boy);
			activity.backgroundView.setBackgroundColor(Color.rgb(0xff, 0x8f, 0xa1));
		}
	}

	
	final MediaDetailActivity activity;
}
