package cn.dorvemex.biaoge.ui;

final class GuideInitTask implements Runnable {
    final GuideActivity activity;

    GuideInitTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Defers copyDefaultVideos to whichever thread or handler runs this task.
        GuideActivity.copyDefaultVideos(activity);
    }
}
