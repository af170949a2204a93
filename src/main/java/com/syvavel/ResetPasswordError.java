package com.syvavel;

import android.util.Log;
import android.widget.Toast;

final class ResetPasswordError implements com.android.a.r.a {
    final FindPassword3$4 outer;

    ResetPasswordError(FindPassword3$4 parent) {
        outer = parent;
    }

    @Override
    public final void a(com.android.a.w error) {
        // Every kind of error shows the same toast, whatever its cause.
        Log.d("ck", "" + error);
        Toast.makeText(outer.activity.getApplicationContext(), "连接超时", 0).show();
    }
}
