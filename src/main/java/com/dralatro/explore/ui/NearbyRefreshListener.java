/*
 * Starts a pull-to-refresh on the nearby list. It shows the refresh indicator and sets
 * fragment.refreshing before calling reloadNearbyNews, so the response listener finds the flag
 * set.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class NearbyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NearbyFragment fragment;

    NearbyRefreshListener(NearbyFragment f) {
        fragment = f;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshLayout
                .setRefreshing(true);
        fragment.refreshing = true;
        fragment.reloadNearbyNews();
    }
}
