package com.syvavel;

import android.util.Log;

/**
 * Only logs the failure. The user sees no message.
 */
final class VerificationCodeError implements com.android.a.r.a {
    final VerificationCodeWatcher outer;

    VerificationCodeError(VerificationCodeWatcher watcher) {
        outer = watcher;
    }

    @Override
    public final void a(com.android.a.w error) {
        Log.d("ck", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx" + error);
    }
}
