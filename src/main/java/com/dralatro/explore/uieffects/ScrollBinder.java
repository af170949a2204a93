package com.dralatro.explore.uieffects;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A Scroller that turns pages slowly (a fixed duration), put into a ViewPager in place of its own
 * so that MyImgScroll's automatic page turns glide rather than jump.
 */
final class ScrollBinder extends Scroller {

	/** How long one page turn takes, in ms. */
	private int duration = 1500;

	ScrollBinder(Activity activity) {
		super(activity, new DecelerateInterpolator());
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	/**
	 * Makes this the pager's scroller (ViewPager keeps it in the private field mScroller).
	 */
	final void bindTo(ViewPager pager) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(pager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
