/*
 * Volley success callback for a NearbyFragment load-more request. It closes the progress dialog
 * and hands the JSON to a new NearbyFragmentResponseListener built with the same fragment and
 * dialog. It then refreshes the adapter and, if loading is set, clears it two seconds later
 * through NearbyStopLoadingRunnable.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

final class NearbyJsonResponseListener implements
        com.android.volley.Response.Listener {
    final NearbyFragment fragment;
    final ProgressDialog dialog;

    NearbyJsonResponseListener(NearbyFragment f, ProgressDialog pd) {
        fragment = f;
        dialog = pd;
    }

    @Override
    public final void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        dialog.cancel();
        Log.i("abc", response.toString());
        new NearbyFragmentResponseListener(fragment, dialog).onResponse(response);
        fragment.adapter.notifyDataSetChanged();
        // The delay keeps the load indicator on screen for two seconds after the data arrives.
        if (fragment.loading) {
            new Handler().postDelayed(new NearbyStopLoadingRunnable(this), 2000L);
        }
    }
}
