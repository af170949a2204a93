package com.syvavel;

import com.andexert.library.RippleView;

final class CloseActivityClick implements RippleView.a_2 {
    final meabout owner;

    CloseActivityClick(meabout meabout1) {
        owner = meabout1;
    }

    @Override
    public final void a() {
        // Only closes meabout; nothing is saved.
        owner.finish();
    }
}
