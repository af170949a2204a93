/*
 * Runnable that leaves the guide screen by starting the Land activity. It reaches the guide
 * activity through the page-change listener, then finishes it.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

import com.syvavel.Land;

final class GuideLandTask implements Runnable {
    final GuideActivity.PageChangeListener guideTimer;

    GuideLandTask(GuideActivity.PageChangeListener guideTimer) {
        this.guideTimer = guideTimer;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(guideTimer.guideActivity, Land.class);
        guideTimer.guideActivity.startActivity(intent);
        // finish follows startActivity, so the guide screen is removed once Land has been
        // launched.
        guideTimer.guideActivity.finish();
    }
}
