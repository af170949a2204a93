package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;

import org.json.JSONObject;

/**
 * Handles the news list response. It closes the dialog, lets parseTopics fill the data, then
 * refreshes the list.
 */
final class TucaoLoadListener implements com.android.volley.Response.Listener {
    final TucaoActivity activity;
    final ProgressDialog dialog;

    TucaoLoadListener(TucaoActivity activity, ProgressDialog progressDialog) {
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
    }
}
