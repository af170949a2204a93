/*
 * Timer callback that, from the Timer's background thread, posts a ScrollTaskRunnable to the
 * activity's UI thread, where the page change happens.
 */
package com.dralatro.explore.uieffects;

import java.util.TimerTask;

final class ScrollTimerTask extends TimerTask {
    final MyImgScroll scroll;

    ScrollTimerTask(MyImgScroll scrollview){
        this.scroll = scrollview;
    }
    @Override
    public final void run() {
        scroll.activity.runOnUiThread(new ScrollTaskRunnable(this));
    }
}
