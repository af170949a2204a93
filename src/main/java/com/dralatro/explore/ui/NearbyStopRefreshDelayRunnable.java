/*
 * Posted by NearbyRefreshResponseListener after a successful refresh. When run, it hides the
 * fragment's refresh indicator and clears its refreshing flag.
 */
package com.dralatro.explore.ui;

final class NearbyStopRefreshDelayRunnable implements Runnable {
    final NearbyRefreshResponseListener listener;

    NearbyStopRefreshDelayRunnable(NearbyRefreshResponseListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        listener.fragment.refreshLayout
                .setRefreshing(false);
        listener.fragment.refreshing = false;
    }
}
