/*
 * Closes the meabout activity once the ripple animation on the tapped view has finished, not at
 * the moment of the tap.
 */
package com.syvavel;

import com.andexert.library.RippleView;

final class CloseActivityClick implements RippleView.OnRippleCompleteListener {
    final meabout owner;

    CloseActivityClick(meabout meabout1) {
        owner = meabout1;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        owner.finish();
    }
}
