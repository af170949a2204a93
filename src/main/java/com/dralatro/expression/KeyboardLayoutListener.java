/*
 * Runs on each global layout of the root view and compares the root view's height with the bottom
 * of the visible window frame. A gap over 128 dp counts as keyboard shown. In that case it scrolls
 * the root up by how far the input's bottom edge lies below the frame. Otherwise it scrolls back
 * to zero if the keyboard was shown before. The state lives in the activity's keyboardVisible and
 * inputBottom fields.
 */
package com.dralatro.expression;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final EditActivity activity;
    final View rootView;
    final View inputView;

    KeyboardLayoutListener(EditActivity activity, View rootView, View inputView)
    {
        super();
        this.activity = activity;
        this.rootView = rootView;
        this.inputView = inputView;
    }

    @Override
    public final void onGlobalLayout()
    {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics displaymetrics = rootView.getResources().getDisplayMetrics();
        rootView.getBottom();
        rootView.getTop();
        rootView.getHeight();
        boolean flag;
        // The threshold is in pixels: at density 2.0 the gap must exceed 256.
        if((float)(rootView.getHeight() - rect.bottom) > displaymetrics.density * 128F)
            flag = true;
        else
            flag = false;
        if(!flag)
        {
            if(activity.keyboardVisible)
            {
                activity.keyboardVisible = false;
                rootView.scrollTo(0, 0);
            }
        }
        else
        {
            activity.keyboardVisible = true;
            int location[] = new int[2];
            inputView.getLocationInWindow(location);
            int input_view_height = inputView.getMeasuredHeight();
            // Measured only once, on the first keyboard-shown layout; later layouts reuse it.
            if(activity.inputBottom == -1)
                activity.inputBottom = location[1] + input_view_height;
            // Example: inputBottom 1800 with frame bottom 1100 scrolls by 700; an input already
            // above the frame gives 0 and no scroll.
            int offset = Math.max(0, activity.inputBottom - rect.bottom);
            if(offset != 0)
                rootView.scrollTo(0, offset);
        }
    }
}
