/*
 * Touch handler on the result detail screen. On touch down it shows a pressed background. On touch
 * up it restores the normal background, opens Nanshennvshen and finishes the result screen.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class ResultBackTouchListener implements View.OnTouchListener {
    final Nanshennvshenresultdetail activity;

    ResultBackTouchListener(Nanshennvshenresultdetail activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.shape4);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.shape);
            Intent intent = new Intent(activity, Nanshennvshen.class);
            activity.startActivity(intent);
            activity.finish();
        }
        // Returning false lets the view still handle the event itself.
        return false;
    }
}
