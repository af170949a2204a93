/*
 * Ripple-complete handler on the second fragment that opens Nanshennvshen, with the fragment's
 * activity as the intent context.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.util.Log;

import com.andexert.library.RippleView;

final class OpenNanshenListener implements RippleView.OnRippleCompleteListener {
    final Fragmenttwo fragment;

    OpenNanshenListener(Fragmenttwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // Debug log that prints getActivity() next to the stored hostActivity field; navigation
        // does not depend on it.
        Log.d("ck", fragment.getActivity() + ":" + String.valueOf(fragment.hostActivity));
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), Nanshennvshen.class);
        fragment.startActivity(intent);
    }
}
