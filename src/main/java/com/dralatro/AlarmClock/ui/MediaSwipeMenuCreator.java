/*
 * Swipe menu creator for the local media list: its callback builds one item from the activity's
 * context, configures it with a colour drawable, a 70 dp measure converted to pixels for this
 * screen, and e, then adds it to the given menu.
 */
package com.dralatro.AlarmClock.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.dralatro.config.DensityUtil;

final class MediaSwipeMenuCreator
	implements com.baoyz.swipemenulistview.c
{

	MediaSwipeMenuCreator(LocalMediaActivity localmediaactivity)
	{
		activity = localmediaactivity;
	}

	@Override
	public final void a(com.baoyz.swipemenulistview.a_2 menu)
	{
		com.baoyz.swipemenulistview.d item = new com.baoyz.swipemenulistview.d(activity.getApplicationContext());
		item.a(new ColorDrawable(Color.rgb(0xf9, 0x3f, 0x25)));
		item.a(DensityUtil.dipToPx(activity, 70F));
		item.e();
		menu.a(item);
	}

	final LocalMediaActivity activity;
}
