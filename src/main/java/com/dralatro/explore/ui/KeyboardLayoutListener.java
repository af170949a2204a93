/*
 * Keeps an anchor view of the post editor above the soft keyboard. On each global layout it
 * compares the root view's height with the bottom of the visible window frame. While the keyboard
 * covers it, the root scrolls up until the anchor's bottom is visible; when the keyboard goes, the
 * root scrolls back to 0.
 */
package com.dralatro.explore.ui;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostTopicActivity activity;
    final View rootView;
    final View anchorView;

    KeyboardLayoutListener(PostTopicActivity activity, View view, View view2) {
        this.activity = activity;
        this.rootView = view;
        this.anchorView = view2;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect r = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = this.rootView.getResources().getDisplayMetrics();
        int heightDiff = this.rootView.getBottom() - (this.rootView.getTop() + this.rootView.getHeight());
        // A covered area taller than 128dp means the soft keyboard is showing
        if ((((float) (this.rootView.getHeight() - r.bottom)) > 128.0f * metrics.density ? 'p' : 'q') == 'p') {
            this.activity.ready = true;
            int[] loc = new int[2];
            this.anchorView.getLocationInWindow(loc);
            int y = loc[1] + this.anchorView.getMeasuredHeight();
            // A value of -1 means unset. The first keyboard layout stores the anchor's bottom
            // here, and later layouts reuse that value.
            if (this.activity.selectedIndex == -1) {
                this.activity.selectedIndex = y;
            }
            // For example, an anchor bottom of 1500 and a visible bottom of 1100 scroll the root
            // by 400; 0 or less means the anchor is already visible, so nothing scrolls.
            int des = this.activity.selectedIndex - r.bottom;
            if (des > 0) {
                this.rootView.scrollTo(0, des);
            }
        } else if (this.activity.ready) {
            this.activity.ready = false;
            this.rootView.scrollTo(0, 0);
        }
    }
}
