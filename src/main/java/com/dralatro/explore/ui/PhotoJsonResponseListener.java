/*
 * Volley success callback for a PhotoActivity request. It closes the progress dialog, adds the
 * reply's news through addNewsFromJson and refreshes the adapter. Unlike PhotoJsonRefreshListener,
 * it never touches the loading flag or the refresh indicator.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;

import org.json.JSONObject;

final class PhotoJsonResponseListener implements
        com.android.volley.Response.Listener {
    final PhotoActivity activity;
    final ProgressDialog dialog;

    PhotoJsonResponseListener(PhotoActivity a, ProgressDialog pd) {
        activity = a;
        dialog = pd;
    }

    @Override
    public final void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        dialog.cancel();
        Log.i("abc", response.toString());
        activity.addNewsFromJson(response);
        activity.adapter.notifyDataSetChanged();
    }
}
