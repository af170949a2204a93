/*
 * Starts a pull-down Tucao refresh. It shows the indicator and sets isRefreshing, which the load
 * and error listeners check to end it, then calls reloadNews.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class TucaoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TucaoActivity activity;

    TucaoRefreshListener(TucaoActivity activity) {
        this.activity = activity;
    }

    @Override // com.dralatro.explore.uieffects.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.activity.refreshLayout.setRefreshing(true);
        this.activity.isRefreshing = true;
        this.activity.reloadNews();
    }
}
