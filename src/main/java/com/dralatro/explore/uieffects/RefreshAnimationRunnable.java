/*
 * Runs the refresh-finish sequence on a SwipeRefreshLayout, and every value it reads or writes
 * lives in the layout's fields. It first calls access$6500. If a progress bar exists, it starts
 * the top or bottom progress animation, chosen from the pull direction and the allowed mode. It
 * then calls access$7600 and passes the top offset plus padding, with returnToStartListener, to
 * access$5700.
 */
package com.dralatro.explore.uieffects;

final class RefreshAnimationRunnable implements Runnable {
    final     SwipeRefreshLayout refreshLayout;

    RefreshAnimationRunnable(SwipeRefreshLayout swiperefresh) {

        this.refreshLayout = swiperefresh;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout.access$6500(refreshLayout);

        if ((refreshLayout.topProgressBar != null) || (refreshLayout.bottomProgressBar != null)) {
            // The progress animations interpolate from startProgress toward 0, so the current
            // value has to be captured before either one starts.
            refreshLayout.startProgress = refreshLayout.currentProgress;

            // A positive direction needs PULL_FROM_START or BOTH, and a negative one needs
            // PULL_FROM_END or BOTH; a direction of 0 starts no progress animation.
            if ((refreshLayout.direction > 0)
                    && ((refreshLayout.mode == SwipeRefreshLayout.Mode.PULL_FROM_START) || (refreshLayout.mode == SwipeRefreshLayout.Mode.BOTH))) {
                refreshLayout.topProgressAnimation.setDuration(refreshLayout.animationDuration);
                refreshLayout.topProgressAnimation.setAnimationListener(refreshLayout.progressAnimationListener);
                // reset() rewinds the reused Animation object, so a second run starts again from
                // its beginning.
                refreshLayout.topProgressAnimation.reset();
                refreshLayout.topProgressAnimation.setInterpolator(refreshLayout.interpolator);
                refreshLayout.startAnimation(refreshLayout.topProgressAnimation);
            } else if ((refreshLayout.direction < 0)
                    && ((refreshLayout.mode == SwipeRefreshLayout.Mode.PULL_FROM_END) || (refreshLayout.mode == SwipeRefreshLayout.Mode.BOTH))) {
                refreshLayout.bottomProgressAnimation.setDuration(refreshLayout.animationDuration);
                refreshLayout.bottomProgressAnimation.setAnimationListener(refreshLayout.progressAnimationListener);
                refreshLayout.bottomProgressAnimation.reset();
                refreshLayout.bottomProgressAnimation.setInterpolator(refreshLayout.interpolator);
                refreshLayout.startAnimation(refreshLayout.bottomProgressAnimation);
            }
        }

        SwipeRefreshLayout.access$7600(refreshLayout);
        SwipeRefreshLayout.access$5700(refreshLayout, refreshLayout.currentOffsetTop + refreshLayout.getPaddingTop(),
                refreshLayout.returnToStartListener);
    }
}
