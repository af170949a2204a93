/*
 * Starts a pull-to-refresh on PhotoActivity. It shows the indicator and sets loading, which the
 * refresh response and error listeners later clear, then calls reload.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class PhotoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PhotoActivity activity;

    PhotoRefreshListener(PhotoActivity a) {
        activity = a;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.loading = true;
        activity.reload();
    }
}
