/*
 * Pull-to-refresh callback for EatingActivity. It shows the spinner and sets loading to true
 * before calling reloadNews; the response and error listeners check that flag later.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class EatingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EatingActivity activity;

    EatingRefreshListener(final EatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.swipeRefreshLayout.setRefreshing(true);
        this.activity.loading = true;
        this.activity.reloadNews();
    }
}
