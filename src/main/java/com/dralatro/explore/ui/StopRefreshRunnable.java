/*
 * Runs two seconds after a Tucao refresh response. It hides the refresh indicator and clears
 * isRefreshing, the flag TucaoLoadAndStopRefreshListener checked before posting it.
 */
package com.dralatro.explore.ui;

final class StopRefreshRunnable implements Runnable {
    final TucaoLoadAndStopRefreshListener listener;

    StopRefreshRunnable(TucaoLoadAndStopRefreshListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.activity.refreshLayout.setRefreshing(false);
        this.listener.activity.isRefreshing = false;
    }
}
