/*
 * Touch feedback for the reply entry of the detail popup menu. It sets one fixed background colour
 * on the given TextView at press and another at release.
 */
package com.dralatro.explore.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class ReplyTouchListener implements View.OnTouchListener {
    final PopupMenuRippleListener menu;
    final TextView textView;

    ReplyTouchListener(final PopupMenuRippleListener menu, final TextView textView) {
        this.menu = menu;
        this.textView = textView;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // highlight while pressed, restore on release
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.textView.setBackgroundColor(-16738339);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.textView.setBackgroundColor(-13973265);
        }
        // Returning false lets the click listener on the same view still receive the tap.
        return false;
    }
}
