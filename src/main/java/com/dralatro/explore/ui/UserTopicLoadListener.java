/*
 * Handles a response for a user's topics. It closes the progress dialog, logs the JSON and lets
 * UserTopicActivity.parseTopics fill the activity's data, then notifies the adapter.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class UserTopicLoadListener implements com.android.volley.Response.Listener {
    final UserTopicActivity activity;
    final ProgressDialog dialog;

    UserTopicLoadListener(UserTopicActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        this.dialog.cancel();
        Log.i("abc", response.toString());
        try {
            UserTopicActivity.parseTopics(this.activity, response);
            this.activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // The adapter is notified after a JSONException as well, so the list redraws with
            // whatever data the activity holds.
            e.printStackTrace();
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
