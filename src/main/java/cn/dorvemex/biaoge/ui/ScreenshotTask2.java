/*
 * Captures the whole window of the activity that the share listener leads to, from its decor view,
 * and hands the result to a new ScreenshotCallback.
 */
package cn.dorvemex.biaoge.ui;

final class ScreenshotTask2 implements Runnable {
    final ShareClickListener owner;

    ScreenshotTask2(ShareClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.outerListener.owner.screenShot.takeScreenshot(this.owner.outerListener.owner.getWindow().getDecorView(), new ScreenshotCallback(this), true, true);
    }
}
