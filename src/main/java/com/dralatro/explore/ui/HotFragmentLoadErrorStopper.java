/*
 * Runs two seconds after a failed load-more to hide the pull-up loading indicator and clear the
 * fragment's hasMore flag.
 */
package com.dralatro.explore.ui;

final class HotFragmentLoadErrorStopper implements Runnable {
    final HotFragmentLoadErrorListener listener;

    HotFragmentLoadErrorStopper(HotFragmentLoadErrorListener arg1) {
        listener = arg1;
    }

    @Override
    public final void run() {
        listener.fragment.refreshLayout.setLoading(false);
        listener.fragment.hasMore = false;
    }
}
