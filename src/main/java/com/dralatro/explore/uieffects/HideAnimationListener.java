/*
 * Ends the hide animation by calling access$6300 on the layout, then setting the layout's mode to
 * DISABLED.
 */
package com.dralatro.explore.uieffects;

import android.view.animation.Animation;

final class HideAnimationListener extends SwipeRefreshLayout.BaseAnimationListener {
    final     SwipeRefreshLayout refreshLayout;

    HideAnimationListener(SwipeRefreshLayout swiperefresh) {
        // This qualified super call is required because the base listener is an inner class that
        // needs its enclosing layout.
        swiperefresh.super();
        this.refreshLayout = swiperefresh;
    }
    @Override
    public final void onAnimationEnd(final Animation animation) {
        SwipeRefreshLayout.access$6300(refreshLayout);
        refreshLayout.currentMode = SwipeRefreshLayout.Mode.DISABLED;
    }
}
