/*
 * Runs two seconds after a successful reload to hide the pull-down refresh indicator and clear the
 * fragment's loading flag.
 */
package com.dralatro.explore.ui;

final class HotFragmentResponseRefreshStopper implements Runnable {
    final HotFragmentRefreshResponseListener listener;

    HotFragmentResponseRefreshStopper(HotFragmentRefreshResponseListener arg1) {
        listener = arg1;
    }

    @Override
    public final void run() {
        listener.fragment.refreshLayout.setRefreshing(false);
        listener.fragment.loading = false;
    }
}
