/*
 * Calls access$6500, then passes the current top offset plus top padding, with
 * returnToStartListener, to access$5700, without running any progress animation.
 */
package com.dralatro.explore.uieffects;

final class RefreshPositionRunnable implements Runnable {
    final    SwipeRefreshLayout refreshLayout;

    RefreshPositionRunnable(SwipeRefreshLayout swiperefresh) {
        this.refreshLayout = swiperefresh;
    }


    @Override
    public final void run() {
        SwipeRefreshLayout.access$6500(refreshLayout);
        SwipeRefreshLayout.access$5700(refreshLayout, refreshLayout.currentOffsetTop
                + refreshLayout.getPaddingTop(), refreshLayout.returnToStartListener);
    }
}
