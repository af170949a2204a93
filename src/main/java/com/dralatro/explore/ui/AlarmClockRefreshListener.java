/*
 * Swipe-to-refresh callback for AlarmClockActivity. It shows the spinner and raises the activity's
 * refreshing flag before calling reload, so reload runs with the flag already set.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class AlarmClockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AlarmClockActivity activity;

    AlarmClockRefreshListener(final AlarmClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.swipeLayout.setRefreshing(true);
        this.activity.refreshing = true;
        this.activity.reload();
    }
}
