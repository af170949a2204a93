/*
 * Handles a failed alarm clock refresh by dismissing the progress dialog and, only while
 * refreshing is set, scheduling AlarmClockErrorStopRunnable after 2000 ms; unlike the page error
 * listener, it leaves the page counter alone.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;

final class AlarmClockErrorRefreshListener implements com.android.volley.Response.ErrorListener {
    final AlarmClockActivity activity;
    final ProgressDialog dialog;

    AlarmClockErrorRefreshListener(AlarmClockActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.dialog.cancel();
        if (this.activity.refreshing) {
            new Handler().postDelayed(new AlarmClockErrorStopRunnable(this), 2000L);
        }
    }
}
