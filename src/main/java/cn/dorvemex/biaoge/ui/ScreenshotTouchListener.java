/*
 * Touch handler for the result screen's share button. Down sets a pressed background; up restores
 * the normal one and schedules a ScreenshotDelayTask on a new Handler.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

// 松开后延迟 200ms 截图
final class ScreenshotTouchListener implements View.OnTouchListener {
    final Nanshennvshenresultdetail activity;

    ScreenshotTouchListener(Nanshennvshenresultdetail activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.shape3);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.shape2);
            // Each touch up replaces the activity's handler field with a new Handler bound to the
            // current thread's Looper.
            activity.handler = new Handler();
            activity.handler.postDelayed(new ScreenshotDelayTask(this), 200);
        }
        return false;
    }
}
