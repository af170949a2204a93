/*
 * Runnable posted by EatingRefreshResponseListener 2000 ms after a refresh reply. It hides the
 * swipe spinner and clears the activity's loading flag.
 */
package com.dralatro.explore.ui;

final class EatingRefreshDelayTask implements Runnable {
    final EatingRefreshResponseListener parent;

    EatingRefreshDelayTask(final EatingRefreshResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.swipeRefreshLayout.setRefreshing(false);
        this.parent.activity.loading = false;
    }
}
