/*
 * Swaps the owner's imageView picture while a finger is on the touched view, showing the pressed
 * drawable on down and the normal one on up.
 */
package cn.dorvemex.biaoge.ui;

import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class CeTuTouchListener implements View.OnTouchListener {
    final Cebiao owner;

    CeTuTouchListener(Cebiao cebiao) {
        this.owner = cebiao;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.imageView.setImageResource(R.drawable.cetupiandianji);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.imageView.setImageResource(R.drawable.cetupian);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling and any
        // click listener still run.
        return false;
    }
}
