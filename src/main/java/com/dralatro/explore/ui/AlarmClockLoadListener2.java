/*
 * Handles a successful alarm clock list response. It closes the progress dialog, logs the JSON
 * and, if a refresh is flagged, ends it two seconds later. AlarmClockActivity.parseAlarms then
 * fills the activity's data, and the adapter is notified.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class AlarmClockLoadListener2 implements com.android.volley.Response.Listener {
    final AlarmClockActivity activity;
    final ProgressDialog dialog;

    AlarmClockLoadListener2(AlarmClockActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        this.dialog.cancel();
        Log.i("abc", response.toString());
        // The stop is scheduled before parsing, so the refresh indicator still ends if parsing
        // throws.
        if (this.activity.refreshing) {
            new Handler().postDelayed(new AlarmClockStopRefreshRunnable(this), 2000L);
        }
        try {
            AlarmClockActivity.parseAlarms(this.activity, response);
            this.activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
