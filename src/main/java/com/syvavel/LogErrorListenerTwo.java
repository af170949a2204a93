package com.syvavel;

import android.util.Log;

final class LogErrorListenerTwo implements com.android.a.r.a_2 {
    final SaveInfoClick owner;

    LogErrorListenerTwo(SaveInfoClick saveinfoclick) {
        owner = saveinfoclick;
    }

    @Override
    public final void a(com.android.a.w volleyerror) {
        // A failed logout is only logged; the local logout has already happened.
        Log.d("ck", "" + volleyerror);
    }
}
