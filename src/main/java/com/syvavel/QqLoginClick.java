/*
 * Starts third-party authorization with QQ through Land once the ripple animation on the button
 * finishes.
 */
package com.syvavel;

import com.andexert.library.RippleView;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class QqLoginClick implements RippleView.OnRippleCompleteListener {

    final Land activity;

    QqLoginClick(Land activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        activity.getThirdPartyAuth(SHARE_MEDIA.QQ);
    }

}
