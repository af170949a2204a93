/*
 * Leaves the course table's sharing state: while sharing is on, it shows a long toast, detaches
 * the activity from the shake service when one exists, and clears the flag.
 */
package cn.dorvemex.biaoge.ui;

import android.widget.Toast;

final class ExitSharingTask implements Runnable {
    final MainActivity activity;

    ExitSharingTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When sharing is already off, nothing happens, so a second run shows no toast.
        if (activity.courseTable.isSharing()) {
            Toast.makeText(activity, "退出分享状态！", Toast.LENGTH_LONG).show();
            if (activity.shakeService != null) {
                activity.shakeService.unregisterShakeListener(activity);
            }
            activity.courseTable.setSharing(false);
        }
    }
}
