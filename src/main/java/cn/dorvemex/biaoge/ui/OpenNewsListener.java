/*
 * Ripple-complete handler that opens NewsActivity once the ripple ends. The intent starts through
 * the fragment, and getActivity() supplies the context, so the fragment must be attached.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

import com.andexert.library.RippleView;
import com.dralatro.explore.ui.NewsActivity;

final class OpenNewsListener implements RippleView.OnRippleCompleteListener {
    final Fragmenttwo fragment;

    OpenNewsListener(Fragmenttwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), NewsActivity.class);
        fragment.startActivity(intent);
    }
}
