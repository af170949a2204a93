/*
 * Runnable posted by GodnessRefreshResponseListener 2000 ms after a refresh reply. It hides the
 * swipe spinner and clears the activity's isLoading flag.
 */
package com.dralatro.explore.ui;

final class GodnessRefreshDelayTask implements Runnable {
    final GodnessRefreshResponseListener parent;

    GodnessRefreshDelayTask(final GodnessRefreshResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.swipeRefreshLayout.setRefreshing(false);
        this.parent.activity.isLoading = false;
    }
}
