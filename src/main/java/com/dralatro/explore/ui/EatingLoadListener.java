/*
 * Success callback for an EatingActivity request. It casts the reply to JSONObject, closes the
 * progress dialog, logs the JSON and hands it to EatingActivity.access$4100, then notifies the
 * adapter so the list redraws.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

final class EatingLoadListener implements Response.Listener {
    final EatingActivity activity;
    final ProgressDialog dialog;

    EatingLoadListener(final EatingActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        this.dialog.cancel();
        Log.i("abc", jsonObject.toString());
        EatingActivity.access$4100(this.activity, jsonObject);
        this.activity.adapter.notifyDataSetChanged();
    }
}
