package com.syvavel;

import android.util.Log;

/**
 * Only logs the failure. No toast is shown, so the screen stays as it is.
 */
final class FindPasswordCodeError implements com.android.a.r.a {
    final FindPassword1 activity;

    FindPasswordCodeError(FindPassword1 parent) {
        activity = parent;
    }

    @Override
    public final void a(com.android.a.w error) {
        Log.d("ck", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + error);
    }
}
