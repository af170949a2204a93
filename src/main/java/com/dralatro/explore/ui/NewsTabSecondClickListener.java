/*
 * Switches NewsActivity to its second tab when the ripple completes. It calls
 * NewsActivity.switchTab with index 1 and moves the view pager to page 1, so both show the same
 * tab.
 */
package com.dralatro.explore.ui;

import com.andexert.library.RippleView;

final class NewsTabSecondClickListener implements
        RippleView.OnRippleCompleteListener {
    final NewsActivity activity;

    NewsTabSecondClickListener(NewsActivity a) {
        activity = a;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        NewsActivity.switchTab(activity, 1);
        activity.viewPager.setCurrentItem(1);
    }
}
