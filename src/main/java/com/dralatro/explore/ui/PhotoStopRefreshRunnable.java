/*
 * Posted by PhotoJsonRefreshListener after a successful refresh. When run, it hides the activity's
 * refresh indicator and clears its loading flag.
 */
package com.dralatro.explore.ui;

final class PhotoStopRefreshRunnable implements Runnable {
    final PhotoJsonRefreshListener listener;

    PhotoStopRefreshRunnable(PhotoJsonRefreshListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        listener.activity.swipeRefreshLayout
                .setRefreshing(false);
        listener.activity.loading = false;
    }
}
