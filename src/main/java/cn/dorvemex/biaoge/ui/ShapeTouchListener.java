/*
 * Gives the result drawer's retry button a pressed shape while it is touched and restores the
 * plain shape on up or cancel; returning false lets its click listener still fire.
 */
package cn.dorvemex.biaoge.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class ShapeTouchListener implements View.OnTouchListener {

    final
    ResultDrawerOpenListener owner;

    ShapeTouchListener(ResultDrawerOpenListener listener) {
        this.owner = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.shape4);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundResource(R.drawable.shape);
        }

        return false;
    }
}
