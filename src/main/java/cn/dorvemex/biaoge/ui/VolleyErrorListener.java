/*
 * Volley error callback for the main activity. It logs the error and tells SessionManager the
 * request finished, as ResponseSuccessListener does on success, so both outcomes notify the
 * session.
 */
package cn.dorvemex.biaoge.ui;

import android.util.Log;

import com.dralatro.config.SessionManager;

final class VolleyErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    VolleyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError value) {
        Log.d("ck", "" + value);
        SessionManager.getInstance().onRequestFinished();
    }
}
