package cn.dorvemex.biaoge.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

/**
 * Pressed look of the share button: shape3 while pressed, shape2 on release. Returning false lets
 * the click listener set alongside it still fire.
 */
final class ShareTouchListener implements View.OnTouchListener {

    final ResultDrawerOpenListener owner;

    ShareTouchListener(ResultDrawerOpenListener listener) {
        this.owner = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.shape3);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundResource(R.drawable.shape2);
        }
        return false;
    }
}
