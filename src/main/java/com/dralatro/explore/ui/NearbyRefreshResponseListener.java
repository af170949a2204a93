/*
 * Volley success callback for a NearbyFragment pull-to-refresh. It closes the progress dialog,
 * hands the JSON to a new NearbyFragmentResponseListener built with the same fragment and dialog,
 * and refreshes the adapter.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

final class NearbyRefreshResponseListener implements
        com.android.volley.Response.Listener {
    final NearbyFragment fragment;
    final ProgressDialog dialog;

    NearbyRefreshResponseListener(NearbyFragment f, ProgressDialog pd) {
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
        // When refreshing is set, NearbyStopRefreshDelayRunnable hides the indicator and clears
        // the flag two seconds later. The indicator therefore stays visible briefly after the data
        // arrives.
        if (fragment.refreshing) {
            new Handler().postDelayed(new NearbyStopRefreshDelayRunnable(this), 2000L);
        }
    }
}
