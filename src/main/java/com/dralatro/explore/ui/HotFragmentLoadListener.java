/*
 * Handles pull-up: it shows the loading indicator and sets hasMore, which the load-more callbacks
 * check before scheduling their stop, then requests the next page.
 */
package com.dralatro.explore.ui;

import com.dralatro.explore.uieffects.SwipeRefreshLayout;

final class HotFragmentLoadListener implements SwipeRefreshLayout.OnLoadListener {
    final HotFragment fragment;

    HotFragmentLoadListener(HotFragment arg1) {
        fragment = arg1;
    }

    @Override
    public final void onLoad() {
        fragment.refreshLayout.setLoading(true);
        fragment.hasMore = true;
        fragment.loadMoreHotNews();
    }
}
