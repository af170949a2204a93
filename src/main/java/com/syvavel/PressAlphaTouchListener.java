/*
 * Dims Me1's profileRow to half opacity while a finger is down and restores full opacity on
 * release.
 */
package com.syvavel;

import android.view.MotionEvent;
import android.view.View;

final class PressAlphaTouchListener implements View.OnTouchListener {

    final Me1 settings;

    PressAlphaTouchListener(Me1 settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            settings.profileRow.setAlpha(0.5f);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            settings.profileRow.setAlpha(1.0f);
        }
        // Returning false lets the touch continue to the view's other handlers.
        return false;
    }
}
