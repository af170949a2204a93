package com.syvavel;

import android.util.Log;

final class SaveProfileError implements com.android.a.r.a_2 {
    final SaveProfileClick owner;

    SaveProfileError(SaveProfileClick saveprofileclick) {
        owner = saveprofileclick;
    }

    @Override
    public final void a(com.android.a.w volleyerror) {
        // Any error is logged and then closes the edit screen.
        Log.d("ck", "" + volleyerror);
        owner.owner.finish();
    }
}
