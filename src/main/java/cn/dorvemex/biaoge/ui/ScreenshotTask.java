/*
 * Main-activity version of ScreenshotDelayTask: it captures the decor view and gives
 * takeScreenshot a ShareScreenshotTask that wraps this task.
 */
package cn.dorvemex.biaoge.ui;

final class ScreenshotTask implements Runnable {
    final MainShareListener listener;

    ScreenshotTask(MainShareListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.screenShot.takeScreenshot(
                listener.owner.getWindow().getDecorView(),
                new ShareScreenshotTask(this), true, true);
    }
}
