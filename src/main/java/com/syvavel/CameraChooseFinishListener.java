package com.syvavel;

import com.andexert.library.RippleView;

/**
 * Closes the chooser without setting a result whenever a() is invoked.
 */
final class CameraChooseFinishListener implements RippleView.a {
    final CameraChoose chooser;

    CameraChooseFinishListener(CameraChoose choose) {
        chooser = choose;
    }

    @Override
    public final void a() {
        chooser.finish();
    }
}
