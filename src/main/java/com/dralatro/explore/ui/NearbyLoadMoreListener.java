/*
 * Starts a load-more on the nearby list. It shows the layout's loading indicator and sets
 * fragment.loading, which the response and error listeners later check and clear, then calls
 * loadMoreNearbyNews.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class NearbyLoadMoreListener implements SwipeRefreshLayout.OnLoadListener {
    final NearbyFragment fragment;

    NearbyLoadMoreListener(NearbyFragment f) {
        fragment = f;
    }

    @Override
    public final void onLoad() {
        fragment.refreshLayout.setLoading(true);
        fragment.loading = true;
        fragment.loadMoreNearbyNews();
    }
}
