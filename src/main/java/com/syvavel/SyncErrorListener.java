/*
 * Logs a failed sync from Me1 and still reports the request as finished to SessionManager, as the
 * success path does.
 */
package com.syvavel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.config.SessionManager;

final class SyncErrorListener implements Response.ErrorListener {

    final Me1 settings;

    SyncErrorListener(Me1 me) {
        this.settings = me;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ck", "" + error);
        SessionManager manager = SessionManager.getInstance();
        manager.onRequestFinished();
    }
}
