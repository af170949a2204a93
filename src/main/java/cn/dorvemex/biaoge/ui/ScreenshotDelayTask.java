/*
 * Delayed step of the result-screen share: it captures the activity's decor view and gives
 * takeScreenshot a ScreenshotShareTask that wraps this task, so that step can reach the activity.
 */
package cn.dorvemex.biaoge.ui;

final class ScreenshotDelayTask implements Runnable {
    final ScreenshotTouchListener touchListener;

    ScreenshotDelayTask(ScreenshotTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
        touchListener.activity.screenShot.takeScreenshot(
                touchListener.activity.getWindow().getDecorView(),
                new ScreenshotShareTask(this), true, true);
    }
}
