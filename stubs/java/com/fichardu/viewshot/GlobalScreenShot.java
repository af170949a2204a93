/*
 * Stand-in for the screenshot helper com.fichardu.viewshot.GlobalScreenShot (not served on Maven).
 * Written from its callers: takeScreenshot draws the given view into a bitmap and then runs the
 * finisher on the main thread; getScreenBitmap hands that bitmap out; onDestroy lets it go.
 */
package com.fichardu.viewshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class GlobalScreenShot {

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Bitmap screenBitmap;

	public GlobalScreenShot(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Draws view into a new bitmap of the view's size, then posts finisher to the main thread.
	 * The two flags (status bar / navigation bar visible) only matter to the original's animation;
	 * the whole view is drawn either way.
	 */
	public void takeScreenshot(View view, Runnable finisher, boolean statusBarVisible,
			boolean navBarVisible) {
		int width = view.getWidth();
		int height = view.getHeight();
		if (width <= 0 || height <= 0) {
			// not laid out yet: fall back to the screen size
			width = activity.getResources().getDisplayMetrics().widthPixels;
			height = activity.getResources().getDisplayMetrics().heightPixels;
		}
		screenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screenBitmap));
		if (finisher != null) {
			handler.post(finisher);
		}
	}

	public Bitmap getScreenBitmap() {
		return screenBitmap;
	}

	public void onDestroy() {
		screenBitmap = null;
		handler.removeCallbacksAndMessages(null);
	}
}
