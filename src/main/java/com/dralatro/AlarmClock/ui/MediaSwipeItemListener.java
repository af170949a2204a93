/*
 * Handles taps on swipe menu entries in the local media list, where entry 0 deletes the ring at
 * row i. Deleting removes the ring's audio and background files, recycles its bitmap, drops it
 * from mediaItems and mediaManager, then corrects the adapter's selected row before attaching the
 * adapter again.
 */
package com.dralatro.AlarmClock.ui;

import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralatro.AlarmClock.Adpater.MediaItem;

import java.io.File;

final class MediaSwipeItemListener
 implements SwipeMenuListView.a_2 {
	final LocalMediaActivity activity;
	MediaSwipeItemListener(LocalMediaActivity localmediaactivity) {
		activity = localmediaactivity;
	}
	@Override
	public final boolean a(int i, int j) {
		switch (j) {
		case 0:
			// the first two entries are the default rings and cannot be deleted
			if (i < 2) {
				Toast
					.makeText(activity.getApplicationContext(),
							"禁止删除默认铃声!", Toast.LENGTH_LONG)
					.show();
				break;
			}
			MediaItem mediaitem = activity.mediaItems
				.get(i);
			(new File(mediaitem.mediaPath)).delete();
			if (mediaitem.mediaBgPath != null)
				(new File(mediaitem.mediaBgPath)).delete();
			if (mediaitem.bgBitmap != null && !mediaitem.bgBitmap.isRecycled()) {
				mediaitem.bgBitmap.recycle();
				mediaitem.bgBitmap = null;
			}
			activity.mediaItems.remove(i);
			activity.mediaManager.deleteMedia(mediaitem.id);
			// Keeps the selection on the same item: deleting the selected row clears it, and
			// deleting a row above it moves it up one, e.g. selected 5 with row 3 deleted gives 4.
			if (i == activity.adapter.selectedPosition) {
				activity.adapter.selectedPosition = -1;
			} else if (i < activity.adapter.selectedPosition) {
				activity.adapter.selectedPosition--;
			}
			// Setting the adapter again makes the list redraw with the shortened data.
			activity.listView.setAdapter(activity.adapter);
			break;
		default:
			break;
		}
		return false;
	}
}
