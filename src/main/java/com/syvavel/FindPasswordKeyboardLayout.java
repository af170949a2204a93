/*
 * Global layout listener that detects the soft keyboard on FindPassword1 and scrolls the content
 * so the anchor view stays above it. The activity's keyboardVisible and keyboardHeight fields
 * carry state between layout passes, and keyboardHeight is filled only while it is -1, so the
 * first detection fixes it.
 */
package com.syvavel;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

final class FindPasswordKeyboardLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    final FindPassword1 activity;
    final View anchor;
    final View content;

    FindPasswordKeyboardLayout(FindPassword1 password, View contentView, View anchorView) {
        activity = password;
        content = contentView;
        anchor = anchorView;
    }

    @Override
    public final void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        content.getWindowVisibleDisplayFrame(visibleFrame);
        DisplayMetrics displayMetrics = content.getResources().getDisplayMetrics();
        content.getBottom();
        content.getTop();
        content.getHeight();
        // the keyboard counts as shown when more than 128dp of the view is covered
        if (content.getHeight() - visibleFrame.bottom > displayMetrics.density * 128.0F) {
            activity.keyboardVisible = true;
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int measuredHeight = anchor.getMeasuredHeight();
            if (activity.keyboardHeight == -1)
                activity.keyboardHeight = (location[1] + measuredHeight);
            // With the visible frame ending at 700, the content scrolls by 1000 - 700 = 300; a
            // frame that already shows the anchor gives 0 and no scroll.
            int scroll = Math.max(0, activity.keyboardHeight - visibleFrame.bottom);
            if (scroll != 0)
                content.scrollTo(0, scroll);
        } else if (activity.keyboardVisible) {
            // The scroll back to 0 happens once, on the first pass after the keyboard goes away.
            activity.keyboardVisible = false;
            content.scrollTo(0, 0);
        }
    }
}
