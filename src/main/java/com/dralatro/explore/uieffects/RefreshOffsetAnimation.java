/*
 * Animates the layout's target view from the offset in from back toward originalOffsetTop.
 */
package com.dralatro.explore.uieffects;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class RefreshOffsetAnimation extends Animation {
    final     SwipeRefreshLayout refreshLayout;

    RefreshOffsetAnimation(SwipeRefreshLayout swiperefresh) {
        super();
        this.refreshLayout = swiperefresh;
    }
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop = 0;
        // When from already equals originalOffsetTop, the goal stays 0. Otherwise, for example,
        // from 120, original 20 and time 0.5 give 120 + (int)(-50) = 70.
        if (refreshLayout.from != refreshLayout.originalOffsetTop) {
            final int startTop = refreshLayout.from;
            targetTop = (startTop + (int) ((refreshLayout.originalOffsetTop - startTop) * interpolatedTime));
        }
        // The target is moved by its distance from the current top, not placed at an absolute
        // position.
        final int offset = targetTop - refreshLayout.target.getTop();
        refreshLayout.setTargetOffsetTopAndBottom(offset);
    }
}
