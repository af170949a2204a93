/*
 * Touch handler on Nanshennvshen. Down shows a pressed background. Up restores the normal one,
 * starts Nanshennvshenselect with the static selection under key "sex", and finishes the current
 * screen.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class SexSelectTouchListener implements View.OnTouchListener {
    final Nanshennvshen activity;

    SexSelectTouchListener(Nanshennvshen activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.shape4);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.shape);
            Intent intent = new Intent(activity, Nanshennvshenselect.class);
            Bundle bundle = new Bundle();
            // selection is static, so the value sent is whatever was last stored there, not a
            // per-instance value.
            bundle.putInt("sex", Nanshennvshen.selection);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        }
        return false;
    }
}
