/*
 * Share feedback that dismisses the result-detail activity's share helper when feedBackProc runs.
 * It reaches the activity through the screenshot task chain.
 */
package cn.dorvemex.biaoge.ui;

import com.fichardu.viewshot.ShareFeedBack;

final class NanshenShareFeedBack extends ShareFeedBack {
    final ScreenshotShareTask task;

    NanshenShareFeedBack(ScreenshotShareTask task) {
        this.task = task;
    }

    @Override
    public final void feedBackProc() {
        task.task.touchListener.activity.helper.dismiss();
    }
}
