/*
 * Once the ripple animation on the button completes, opens MainActivity and finishes the
 * BackgroundChoose screen, so it is left off the back stack.
 */
package com.syvavel;

import android.content.Intent;

import cn.dorvemex.biaoge.ui.MainActivity;

import com.andexert.library.RippleView;

final class BackgroundChooseClick implements RippleView.OnRippleCompleteListener {

    final BackgroundChoose backgroundChoose;

    BackgroundChooseClick(BackgroundChoose backgroundChoose) {
        this.backgroundChoose = backgroundChoose;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        Intent intent = new Intent(backgroundChoose, MainActivity.class);
        backgroundChoose.startActivity(intent);
        backgroundChoose.finish();
    }

}
