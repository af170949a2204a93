/*
 * Calls SwipeRefreshLayout.access$6400 on the owning layout when the progress animation finishes.
 */
package com.dralatro.explore.uieffects;

import android.view.animation.Animation;

final class ProgressResetAnimationListener extends SwipeRefreshLayout.BaseAnimationListener {
    final     SwipeRefreshLayout refreshLayout;

    ProgressResetAnimationListener(SwipeRefreshLayout swiperefresh) {
        // The qualified super call binds the inner base listener to its enclosing layout.
        swiperefresh.super();
        this.refreshLayout = swiperefresh;
    }
    @Override
    public final void onAnimationEnd(final Animation animation) {
        SwipeRefreshLayout.access$6400(refreshLayout);
    }
}
