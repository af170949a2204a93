package com.dralatro.explore.fragment;

/**
 * Failures are ignored; the list keeps its empty initial state.
 */
final class InitErrorListener implements com.android.a.r.a_2 {
    final MyMessageFragment fragment;

    InitErrorListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.android.a.w error) {

    }
}
