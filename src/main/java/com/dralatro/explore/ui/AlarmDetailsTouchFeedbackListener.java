/*
 * Gives a text view touch feedback: one fixed background color on press and another on release.
 * Returning false leaves the event unconsumed, so the view's own handling, such as clicks, still
 * runs.
 */
package com.dralatro.explore.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class AlarmDetailsTouchFeedbackListener implements View.OnTouchListener {
    final AlarmDetailsActivity activity;
    final TextView textView;

    AlarmDetailsTouchFeedbackListener(AlarmDetailsActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.textView.setBackgroundColor(-16738339);
        }
        // Action 1 is MotionEvent.ACTION_UP. Any other action except the press returns without
        // changing the color.
        if (event.getAction() != 1) {
            return false;
        }
        this.textView.setBackgroundColor(-13973265);
        return false;
    }
}
