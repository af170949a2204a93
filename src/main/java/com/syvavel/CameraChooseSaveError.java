package com.syvavel;

import android.util.Log;

/**
 * Logs the error under tag ck. No message is shown to the user.
 */
final class CameraChooseSaveError implements com.android.a.r.a {
    final CameraChoose chooser;

    CameraChooseSaveError(CameraChoose choose) {
        chooser = choose;
    }

    @Override
    public final void a(com.android.a.w error) {
        Log.d("ck", "" + error);
    }
}
