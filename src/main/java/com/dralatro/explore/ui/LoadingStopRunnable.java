/*
 * Ends the loading state for the alarm clock list by hiding the swipe layout's loading indicator
 * and clearing isLoading on the listener's activity.
 */
package com.dralatro.explore.ui;

final class LoadingStopRunnable implements Runnable {
    final AlarmClockJsonResponseListener listener;

    LoadingStopRunnable(AlarmClockJsonResponseListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.activity.swipeLayout.setLoading(false);
        this.listener.activity.isLoading = false;
    }
}
