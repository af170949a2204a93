/*
 * Ripple-complete handler that opens the Cebiao timetable screen from the second fragment. The
 * fragment's activity serves as context, and the current screen stays open.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

import com.andexert.library.RippleView;

final class OpenScheduleListener implements RippleView.OnRippleCompleteListener {
    final Fragmenttwo fragment;

    OpenScheduleListener(Fragmenttwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), Cebiao.class);
        fragment.startActivity(intent);
    }
}
