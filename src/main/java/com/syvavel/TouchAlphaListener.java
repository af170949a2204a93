/*
 * Gives cameraButton of Me2 a pressed look by dimming it to half opacity on touch down and
 * restoring it on release.
 */
package com.syvavel;

import android.view.MotionEvent;
import android.view.View;

final class TouchAlphaListener implements android.view.View.OnTouchListener {
    final Me2 owner;

    TouchAlphaListener(Me2 profileeditactivity) {
        owner = profileeditactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            owner.cameraButton.setAlpha(0.5F);
        if (motionevent.getAction() == MotionEvent.ACTION_UP)
            owner.cameraButton.setAlpha(1.0F);
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }
}
