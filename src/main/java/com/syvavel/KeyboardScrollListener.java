/*
 * Runs on every global layout pass to detect the soft keyboard and scroll the content view so the
 * input view stays visible. It keeps its state in Land's keyboardVisible and keyboardState fields.
 */
package com.syvavel;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Land activity;
    final View contentView;
    final View inputView;

    KeyboardScrollListener(Land activity, View contentView, View inputView) {
        this.activity = activity;
        this.contentView = contentView;
        this.inputView = inputView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = contentView.getResources().getDisplayMetrics();
        int heightDiff = contentView.getBottom() - contentView.getTop() - contentView.getHeight();
        // The soft keyboard is taken as shown when it covers more than 128dp
        boolean keyboardUp = contentView.getHeight() - r.bottom > dm.density * 128;
        // With a density of 2.0 the keyboard threshold is 256px.
        if (keyboardUp) {
            activity.keyboardVisible = true;
            int[] location = new int[2];
            inputView.getLocationInWindow(location);
            int viewHeight = inputView.getMeasuredHeight();
            // A value of -1 means no target yet; the first time the keyboard shows, the input
            // view's bottom edge in window coordinates is recorded and then reused.
            if (activity.keyboardState == -1) {
                activity.keyboardState = location[1] + viewHeight;
            }
            // Scroll the content so the input view stays above the keyboard
            int offset = Math.max(0, activity.keyboardState - r.bottom);
            // For example, an input bottom at 1500 with the visible frame ending at 1200 gives a
            // scroll of 300; an input already above the frame gives 0, so no scroll is made.
            if (offset != 0)
                contentView.scrollTo(0, offset);
        } else {
            // The scroll is reset only on the first layout after the keyboard hides.
            if (activity.keyboardVisible) {
                activity.keyboardVisible = false;
                contentView.scrollTo(0, 0);
            }
        }
    }

}
