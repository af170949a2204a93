/*
 * Winds the bottom progress bar down from startProgress to 0 over the animation, the same way
 * RefreshProgressAnimation does for the top bar.
 */
package com.dralatro.explore.uieffects;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class RefreshScaleAnimation extends Animation {
    final     SwipeRefreshLayout refreshLayout;

    RefreshScaleAnimation(SwipeRefreshLayout swiperefresh) {
        super();
        this.refreshLayout = swiperefresh;
    }
    @Override
    public final void applyTransformation( final float interpolatedTime, final Transformation t) {
        final float targetScale = refreshLayout.startProgress;
        // The value reaches exactly 0 at interpolatedTime 1, and bottomProgressBar must not be
        // null here.
        final float newProgress = targetScale + (0.0f - targetScale) * interpolatedTime;
        refreshLayout.bottomProgressBar.setProgress(newProgress);
    }
}
