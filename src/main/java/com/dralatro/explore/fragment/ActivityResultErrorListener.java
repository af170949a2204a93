package com.dralatro.explore.fragment;

/**
 * Failures are ignored; the list cleared in onActivityResult stays empty.
 */
final class ActivityResultErrorListener implements com.android.a.r.a_2 {
    final MyMessageFragment fragment;

    ActivityResultErrorListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.android.a.w error) {

    }
}
