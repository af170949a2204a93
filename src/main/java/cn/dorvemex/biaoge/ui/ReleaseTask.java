/*
 * Closes the main activity's config manager. Any exception thrown by that step is printed and
 * swallowed.
 */
package cn.dorvemex.biaoge.ui;

final class ReleaseTask implements Runnable {
    final MainActivity activity;

    ReleaseTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.configManager.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
