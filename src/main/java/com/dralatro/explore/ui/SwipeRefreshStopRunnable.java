/*
 * Built with a NearbyFragmentErrorListener as owner. When run, it hides the nearby fragment's
 * refresh indicator and clears its refreshing flag, ending a pull-to-refresh.
 */
package com.dralatro.explore.ui;

final class SwipeRefreshStopRunnable implements Runnable {
    final NearbyFragmentErrorListener owner;

    SwipeRefreshStopRunnable(NearbyFragmentErrorListener o) {
        owner = o;
    }

    @Override
    public final void run() {
        owner.fragment.refreshLayout
                .setRefreshing(false);
        owner.fragment.refreshing = false;
    }
}
