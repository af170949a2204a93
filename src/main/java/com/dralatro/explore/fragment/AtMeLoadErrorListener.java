package com.dralatro.explore.fragment;

final class AtMeLoadErrorListener implements com.android.a.r.a_2 {
    final AtMeFragment fragment;

    AtMeLoadErrorListener(AtMeFragment atMeFragment) {
        this.fragment = atMeFragment;
    }

    /**
     * Failures are ignored; the list keeps what it showed and no message appears.
     */
    @Override
    public final void a(com.android.a.w volleyError) {
    }
}
