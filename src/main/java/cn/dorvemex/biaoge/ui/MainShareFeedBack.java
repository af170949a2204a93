/*
 * Share feedback that dismisses the main activity's dbHelper when feedBackProc runs. It reaches
 * the helper back through the screenshot task chain.
 */
package cn.dorvemex.biaoge.ui;

import com.fichardu.viewshot.ShareFeedBack;

final class MainShareFeedBack extends ShareFeedBack {
    final ShareScreenshotTask task;

    MainShareFeedBack(ShareScreenshotTask task) {
        this.task = task;
    }

    @Override
    public final void feedBackProc() {
        task.task.listener.owner.dbHelper.dismiss();
    }
}
