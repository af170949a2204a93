/*
 * Gives the result screen's close button, which ResultDrawerOpenListener wires up, a pressed
 * background while touched; returning false keeps its click listener working.
 */
package cn.dorvemex.biaoge.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class CloseTouchListener implements View.OnTouchListener {

    final
    ResultDrawerOpenListener owner;

    CloseTouchListener(ResultDrawerOpenListener listener) {
        this.owner = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.ceguanbichufa);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundResource(R.drawable.ceguanbi);
        }

        return false;
    }
}
