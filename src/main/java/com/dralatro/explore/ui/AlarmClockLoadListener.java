/*
 * Handles a pull-up load on the alarm clock screen: it turns on the swipe layout's loading
 * indicator, marks the activity as loading, then asks it to load more.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class AlarmClockLoadListener implements SwipeRefreshLayout.OnLoadListener {
    final AlarmClockActivity activity;

    AlarmClockLoadListener(AlarmClockActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onLoad() {
        activity.swipeLayout.setLoading(true);
        activity.isLoading = true;
        activity.loadMore();
    }
}
