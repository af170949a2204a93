/*
 * Gives the touched view a pressed background on down and restores the normal one on up; returning
 * false lets the view's click listener still receive the tap.
 */
package cn.dorvemex.biaoge.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class CloseButtonTouchListener implements View.OnTouchListener {
    final Cebiao owner;

    CloseButtonTouchListener(Cebiao cebiao) {
        this.owner = cebiao;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundResource(R.drawable.ceguanbichufa);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundResource(R.drawable.ceguanbi);
        }
        return false;
    }
}
