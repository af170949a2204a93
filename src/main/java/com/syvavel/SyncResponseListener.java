/*
 * Handles a sync reply from Me1. A responseNo of "0" resets app.startYear to 0, and SessionManager
 * is then told the request finished, whether or not the body parsed.
 */
package com.syvavel;

import android.util.Log;

import com.android.volley.Response;
import com.dralatro.config.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

final class SyncResponseListener implements Response.Listener<String> {

    final Me1 settings;

    SyncResponseListener(Me1 settings) {
        this.settings = settings;
    }

    @Override
    public void onResponse(String s) {
        Log.d("ck", "" + s);
        try {
            JSONObject json = new JSONObject(s);
            String responseNo = json.getString("responseNo");
            Log.d("responseNo", "" + responseNo);
            // A missing responseNo throws, which skips the reset but not the finish call below.
            if (responseNo.equals("0")) {
                settings.app.startYear = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SessionManager manager = SessionManager.getInstance();
        manager.onRequestFinished();
    }

}
