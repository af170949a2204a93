package com.dralatro.explore.ui;

import com.andexert.library.RippleView;

final class NewsTabFirstClickListener implements RippleView.a_2 {
    final NewsActivity activity;

    NewsTabFirstClickListener(NewsActivity a) {
        activity = a;
    }

    @Override
    public final void a() {
        // Updates the tab header and the pager together so both show page 0.
        NewsActivity.switchTab(activity, 0);
        activity.viewPager.setCurrentItem(0);
    }
}
