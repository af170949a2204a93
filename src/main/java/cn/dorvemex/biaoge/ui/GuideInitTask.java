package cn.dorvemex.biaoge.ui;

final class GuideInitTask implements Runnable {
    final GuideActivity activity;

    GuideInitTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Defers showGuide to whichever thread or handler runs this task.
        GuideActivity.showGuide(activity);
    }
}
