/*
 * Ripple listener that closes the owning CameraChoose screen once the button's ripple animation
 * completes, without setting any result.
 */
package com.syvavel;

import com.andexert.library.RippleView;

final class CameraChooseFinishListener implements RippleView.OnRippleCompleteListener {
    final CameraChoose chooser;

    CameraChooseFinishListener(CameraChoose choose) {
        chooser = choose;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        chooser.finish();
    }
}
