/*
 * Pull-to-refresh callback for GodnessActivity. It shows the spinner and sets isLoading to true
 * before calling reloadData; the response and error listeners check that flag later.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class GodnessRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GodnessActivity activity;

    GodnessRefreshListener(final GodnessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.swipeRefreshLayout.setRefreshing(true);
        this.activity.isLoading = true;
        this.activity.reloadData();
    }
}
