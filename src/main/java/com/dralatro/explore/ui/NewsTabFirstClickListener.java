/*
 * Switches NewsActivity to its first tab when the ripple completes. It calls
 * NewsActivity.switchTab with index 0 and moves the view pager to page 0, so both show the same
 * tab.
 */
package com.dralatro.explore.ui;

import com.andexert.library.RippleView;

final class NewsTabFirstClickListener implements RippleView.OnRippleCompleteListener {
    final NewsActivity activity;

    NewsTabFirstClickListener(NewsActivity a) {
        activity = a;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        NewsActivity.switchTab(activity, 0);
        activity.viewPager.setCurrentItem(0);
    }
}
