/*
 * Winds the top progress bar down from startProgress to 0 as the animation runs.
 */
package com.dralatro.explore.uieffects;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class RefreshProgressAnimation extends Animation {
    final     SwipeRefreshLayout refreshLayout;

    RefreshProgressAnimation(SwipeRefreshLayout swiperefresh) {
        super();
        this.refreshLayout = swiperefresh;
    }

    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation t)
    {
        final float targetProgress = refreshLayout.startProgress;
        // The value is linear in interpolatedTime: startProgress 0.8 at time 0.25 gives 0.8 - 0.2
        // = 0.6. topProgressBar must not be null.
        final float newProgress = targetProgress + (0.0f - targetProgress) * interpolatedTime;
        refreshLayout.topProgressBar.setProgress(newProgress);
    }
}
