/*
 * Handler that runs the main activity's shake-sharing timer from two message codes. It schedules
 * or cancels the activity's refreshTask on this handler's own queue.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Handler;
import android.os.Message;

// 1335: 5 秒后执行 refreshTask；1336: 取消 refreshTask 并停止分享
final class ShakeHandler extends Handler {
    final MainActivity activity;

    ShakeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1335) {
            postDelayed(activity.refreshTask, 5000);
        }
        if (msg.what == 1336) {
            if (activity.refreshTask != null) {
                // removeCallbacks drops only pending posts made through this handler, which is
                // where code 1335 queued the task.
                removeCallbacks(activity.refreshTask);
            }
            if (activity.shakeService != null) {
                activity.shakeService.unregisterShakeListener(activity);
            }
            activity.courseTable.setSharing(false);
        }
    }
}
