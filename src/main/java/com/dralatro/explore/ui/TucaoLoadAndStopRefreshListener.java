/*
 * Handles a Tucao list response during a refresh. It closes the dialog, logs the JSON, lets
 * parseTopics fill the data and notifies the adapter. If isRefreshing is set, it then posts
 * StopRefreshRunnable two seconds later, so the indicator stays briefly after the new rows appear.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

final class TucaoLoadAndStopRefreshListener implements com.android.volley.Response.Listener {
    final TucaoActivity activity;
    final ProgressDialog dialog;

    TucaoLoadAndStopRefreshListener(TucaoActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        this.dialog.cancel();
        Log.i("abc", response.toString());
        TucaoActivity.parseTopics(this.activity, response);
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.isRefreshing) {
            new Handler().postDelayed(new StopRefreshRunnable(this), 2000L);
        }
    }
}
