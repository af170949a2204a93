/*
 * Swaps the Cebiao camera image to a pressed drawable when a touch goes down and back to the
 * normal drawable when it comes up.
 */
package cn.dorvemex.biaoge.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class CameraButtonTouchListener implements View.OnTouchListener {
    final Cebiao activity;

    CameraButtonTouchListener(Cebiao activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.cameraImage.setImageResource(R.drawable.cexiangjichufa);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.cameraImage.setImageResource(R.drawable.cexiangji);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as a
        // click listener, still runs.
        return false;
    }
}
