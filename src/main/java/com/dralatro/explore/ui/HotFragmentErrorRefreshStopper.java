/*
 * Runs two seconds after a failed reload to hide the pull-down refresh indicator and clear the
 * fragment's loading flag.
 */
package com.dralatro.explore.ui;

final class HotFragmentErrorRefreshStopper implements Runnable {
    final HotFragmentErrorListener listener;

    HotFragmentErrorRefreshStopper(HotFragmentErrorListener arg1) {
        this.listener = arg1;
    }

    @Override
    public final void run() {
        listener.fragment.refreshLayout.setRefreshing(false);
        listener.fragment.loading = false;
    }
}
