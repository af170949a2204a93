/*
 * Advances the owning MyImgScroll to its next item; ScrollTimerTask runs it on the UI thread.
 */
package com.dralatro.explore.uieffects;

final class ScrollTaskRunnable implements Runnable {
    final ScrollTimerTask task;

    ScrollTaskRunnable(ScrollTimerTask scrolltask){

        this.task = scrolltask;
    }
    /**
     * 切换到下一页
     */
    @Override
    public final void run() {
        task.scroll.setCurrentItem(task.scroll.getCurrentItem() + 1);
    }
}
