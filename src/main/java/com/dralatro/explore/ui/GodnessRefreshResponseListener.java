/*
 * Success callback for a GodnessActivity refresh. It closes the dialog, logs the JSON, passes it
 * to GodnessActivity.parseTopics and notifies the adapter. When isLoading is set, it posts
 * GodnessRefreshDelayTask, which ends the refresh 2000 ms later.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

final class GodnessRefreshResponseListener implements Response.Listener {
    final GodnessActivity activity;
    final ProgressDialog dialog;

    GodnessRefreshResponseListener(final GodnessActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        this.dialog.cancel();
        Log.i("abc", jsonObject.toString());
        GodnessActivity.parseTopics(this.activity, jsonObject);
        this.activity.adapter.notifyDataSetChanged();
        // When isLoading is false, no task is posted, and the spinner and flag are left unchanged.
        if (this.activity.isLoading) {
            // keep the refresh indicator visible a little longer
            new Handler().postDelayed(new GodnessRefreshDelayTask(this), 2000L);
        }
    }
}
