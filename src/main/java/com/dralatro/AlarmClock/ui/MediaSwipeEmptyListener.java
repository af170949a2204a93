/*
 * Implements SwipeMenuListView.b with no methods of its own, holding only a reference to the local
 * media activity.
 */
package com.dralatro.AlarmClock.ui;

import com.baoyz.swipemenulistview.SwipeMenuListView;

final class MediaSwipeEmptyListener implements SwipeMenuListView.b {
	final LocalMediaActivity activity;

	MediaSwipeEmptyListener(LocalMediaActivity localmediaactivity) {
		activity = localmediaactivity;
	}
}
