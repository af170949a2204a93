/*
 * Posted by NearbyErrorLoadListener after a failed load-more. When run, it hides the fragment's
 * loading indicator and clears its loading flag.
 */
package com.dralatro.explore.ui;

final class NearbyStopLoadingDelayRunnable implements Runnable {
    final NearbyErrorLoadListener listener;

    NearbyStopLoadingDelayRunnable(NearbyErrorLoadListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        listener.fragment.refreshLayout.setLoading(
                false);
        listener.fragment.loading = false;
    }
}
