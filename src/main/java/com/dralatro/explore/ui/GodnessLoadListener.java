/*
 * Volley success callback that closes the progress dialog before anything else and logs the raw
 * JSON, so the dialog is gone even if parseTopics throws.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * First-page load for GodnessActivity. It passes the JSON to parseTopics and then refreshes the
 * adapter.
 */
final class GodnessLoadListener implements Response.Listener {
    final GodnessActivity activity;
    final ProgressDialog dialog;

    GodnessLoadListener(final GodnessActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        this.dialog.cancel();
        Log.i("abc", jsonObject.toString());
        GodnessActivity.parseTopics(this.activity, jsonObject);
        // The adapter is notified only after parseTopics returns, so the list redraws against the
        // parsed state.
        this.activity.adapter.notifyDataSetChanged();
    }
}
