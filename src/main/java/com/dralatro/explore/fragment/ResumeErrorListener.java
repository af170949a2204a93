package com.dralatro.explore.fragment;

/**
 * Failures are ignored; the fresh empty list from onResume stays as it is.
 */
final class ResumeErrorListener implements com.android.a.r.a_2 {
    final MyMessageFragment fragment;

    ResumeErrorListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.android.a.w error) {

    }
}
