/*
 * Error callback for the profile save from SaveProfileClick. It logs the Volley error and finishes
 * the Me2 activity without telling the user.
 */
package com.syvavel;

import android.util.Log;

final class SaveProfileError implements com.android.volley.Response.ErrorListener {
    final SaveProfileClick owner;

    SaveProfileError(SaveProfileClick saveprofileclick) {
        owner = saveprofileclick;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyerror) {
        Log.d("ck", "" + volleyerror);
        owner.owner.finish();
    }
}
