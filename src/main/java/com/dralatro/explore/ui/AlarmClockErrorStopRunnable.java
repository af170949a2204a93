/*
 * Runs after a failed refresh. It hides the swipe layout's refresh indicator and clears the
 * refreshing flag that AlarmClockErrorRefreshListener checked.
 */
package com.dralatro.explore.ui;

final class AlarmClockErrorStopRunnable implements Runnable {
    final AlarmClockErrorRefreshListener listener;

    AlarmClockErrorStopRunnable(AlarmClockErrorRefreshListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.activity.swipeLayout.setRefreshing(false);
        this.listener.activity.refreshing = false;
    }
}
