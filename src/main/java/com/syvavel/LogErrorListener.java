package com.syvavel;

import android.util.Log;

final class LogErrorListener implements com.android.a.r.a_2 {
    final SaveInfoClick owner;

    LogErrorListener(SaveInfoClick saveinfoclick) {
        owner = saveinfoclick;
    }

    @Override
    public final void a(com.android.a.w volleyerror) {
        // A failed profile save is only logged; nothing is retried or shown.
        Log.d("ck", "" + volleyerror);
    }
}
