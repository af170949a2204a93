package com.syvavel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that dims the ok button's background to half alpha (128 of 255) while pressed on
 * FindPassword3 and restores full opacity on release.
 */
final class ResetPasswordTouch implements View.OnTouchListener {
    final FindPassword3 activity;

    ResetPasswordTouch(FindPassword3 password) {
        activity = password;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.okButton.getBackground().setAlpha(128);
        if (event.getAction() == MotionEvent.ACTION_UP)
            activity.okButton.getBackground().setAlpha(255);
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs.
        return false;
    }
}
