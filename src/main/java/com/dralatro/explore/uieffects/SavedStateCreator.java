/*
 * Parcelable.Creator that rebuilds PagerSlidingTabStrip.SavedState from a Parcel and allocates
 * typed SavedState arrays.
 */
package com.dralatro.explore.uieffects;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PagerSlidingTabStrip.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
