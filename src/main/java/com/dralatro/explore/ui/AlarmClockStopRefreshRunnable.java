/*
 * Runs two seconds after a successful refresh response. It hides the swipe layout's refresh
 * indicator and clears the refreshing flag AlarmClockLoadListener2 checked.
 */
package com.dralatro.explore.ui;

final class AlarmClockStopRefreshRunnable implements Runnable {
    final AlarmClockLoadListener2 listener;

    AlarmClockStopRefreshRunnable(AlarmClockLoadListener2 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.activity.swipeLayout.setRefreshing(false);
        this.listener.activity.refreshing = false;
    }
}
