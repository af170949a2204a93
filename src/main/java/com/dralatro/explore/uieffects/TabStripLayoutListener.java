/*
 * One-shot layout hook that syncs the tab strip to the pager's current item once layout has
 * happened.
 */
package com.dralatro.explore.uieffects;

import android.view.ViewTreeObserver;

final class TabStripLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    TabStripLayoutListener(PagerSlidingTabStrip tabStrip) {

        this.strip = tabStrip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // The listener is removed first so that later layout passes do not call it again.
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        strip.currentPosition = strip.pager.getCurrentItem();
        PagerSlidingTabStrip.access$5000(strip, strip.currentPosition, 0);
    }

}
