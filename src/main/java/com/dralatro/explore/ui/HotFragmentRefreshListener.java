/*
 * Handles pull-down: it shows the refresh indicator and sets the loading flag that the reload
 * callbacks check, then reloads page 1 through reloadHotNews.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class HotFragmentRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {
    final HotFragment fragment;

    HotFragmentRefreshListener(HotFragment hotFragment) {
        this.fragment = hotFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loading = true;
        fragment.reloadHotNews();
    }
}
