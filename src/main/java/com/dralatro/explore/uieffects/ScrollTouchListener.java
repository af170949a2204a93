/*
 * Pauses the auto-scroll timer while the view is being touched and restarts it on release.
 */
package com.dralatro.explore.uieffects;

import android.view.MotionEvent;
import android.view.View;

/**
 * 监听器的实现
 */
final class ScrollTouchListener implements  View.OnTouchListener {
    final MyImgScroll scroll;

    ScrollTouchListener(MyImgScroll scrollview){

        this.scroll = scrollview;
    }
    /**
     * 对于Touch的处理
     *
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // getAction is compared unmasked, so ACTION_POINTER_UP and ACTION_CANCEL both fall through
        // to stopTimer.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // 手抬起时开始计时
            scroll.startTimer();
        }
        else
        {
            // 手按下时停止计时
            scroll.stopTimer();
        }
        // Returning false leaves the event to the view itself, so paging gestures still work.
        return false;
    }

}
