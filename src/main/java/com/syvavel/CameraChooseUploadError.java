package com.syvavel;

import android.util.Log;

/**
 * Only logs the error. The avatar fields are left untouched.
 */
final class CameraChooseUploadError implements com.android.a.r.a {
    final CameraChooseUploadListener outer;

    CameraChooseUploadError(CameraChooseUploadListener listener) {
        outer = listener;
    }

    @Override
    public final void a(com.android.a.w error) {
        Log.d("ck", "" + error);
    }
}
