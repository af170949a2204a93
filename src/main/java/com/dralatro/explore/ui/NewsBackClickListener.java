/*
 * Closes NewsActivity when the back button's ripple completes, so the press animation plays out
 * before the screen goes away.
 */
package com.dralatro.explore.ui;

import com.andexert.library.RippleView;

final class NewsBackClickListener implements RippleView.OnRippleCompleteListener {
    final NewsActivity activity;

    NewsBackClickListener(NewsActivity a) {
        activity = a;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        activity.finish();
    }
}
