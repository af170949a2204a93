/*
 * Posted by NearbyJsonResponseListener after a successful load-more. When run, it hides the
 * fragment's loading indicator and clears its loading flag.
 */
package com.dralatro.explore.ui;

final class NearbyStopLoadingRunnable implements Runnable {
    final NearbyJsonResponseListener listener;

    NearbyStopLoadingRunnable(NearbyJsonResponseListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        listener.fragment.refreshLayout.setLoading(
                false);
        listener.fragment.loading = false;
    }
}
