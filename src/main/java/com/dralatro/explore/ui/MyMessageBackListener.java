/*
 * Finishes the message activity when the ripple view it is attached to completes its animation.
 */
package com.dralatro.explore.ui;

import com.andexert.library.RippleView;

final class MyMessageBackListener implements RippleView.OnRippleCompleteListener {
    final MyMessageActivity activity;

    MyMessageBackListener(MyMessageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        activity.finish();
    }
}
