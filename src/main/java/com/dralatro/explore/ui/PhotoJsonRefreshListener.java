/*
 * Volley success callback for PhotoActivity's pull-to-refresh. It closes the progress dialog, adds
 * the reply's news to the activity through addNewsFromJson and refreshes the adapter.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

final class PhotoJsonRefreshListener implements
        com.android.volley.Response.Listener {
    final PhotoActivity activity;
    final ProgressDialog dialog;

    PhotoJsonRefreshListener(PhotoActivity a, ProgressDialog pd) {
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
        // When loading is set, PhotoStopRefreshRunnable stops the indicator and clears the flag
        // two seconds later.
        if (activity.loading) {
            new Handler().postDelayed(new PhotoStopRefreshRunnable(this), 2000L);
        }
    }
}
