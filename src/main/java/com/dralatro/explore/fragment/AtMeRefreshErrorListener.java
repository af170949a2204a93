package com.dralatro.explore.fragment;

final class AtMeRefreshErrorListener implements com.android.a.r.a_2 {
    final AtMeFragment fragment;

    AtMeRefreshErrorListener(AtMeFragment atMeFragment) {
        this.fragment = atMeFragment;
    }

    /**
     * Refresh failures are ignored; the cleared list simply stays empty.
     */
    @Override
    public final void a(com.android.a.w volleyError) {
    }
}
