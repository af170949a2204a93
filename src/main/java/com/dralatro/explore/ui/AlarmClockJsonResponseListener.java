/*
 * Handles a successful alarm-list JSON reply for AlarmClockActivity. It closes the progress dialog
 * and, if the activity's isLoading flag is set, posts LoadingStopRunnable to run two seconds
 * later. It then parses the alarms into the activity through parseAlarms and refreshes the
 * adapter.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class AlarmClockJsonResponseListener implements
        com.android.volley.Response.Listener {
    final AlarmClockActivity activity;
    final ProgressDialog dialog;

    AlarmClockJsonResponseListener(AlarmClockActivity a, ProgressDialog pd) {
        super();
        activity = a;
        dialog = pd;
    }

    @Override
    public final void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        dialog.cancel();
        Log.i("abc", response.toString());
        if (activity.isLoading) {
            new Handler().postDelayed(new LoadingStopRunnable(this), 2000L);
        }
        try {
            AlarmClockActivity.parseAlarms(activity, response);
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
