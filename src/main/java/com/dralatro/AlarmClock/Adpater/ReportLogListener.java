/*
 * Logs the server's reply to the download-count report under the ck tag; the response must be a
 * String.
 */
package com.dralatro.AlarmClock.Adpater;

import android.util.Log;

import com.android.volley.Response;

final class ReportLogListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        Log.d("ck",":" + (String) response);
    }
}
