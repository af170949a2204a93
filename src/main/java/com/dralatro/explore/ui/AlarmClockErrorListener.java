/*
 * Handles a failed page request for the alarm clock list: it dismisses the progress dialog, steps
 * the page counter back by one, and ends the loading state only if a load is flagged.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;

final class AlarmClockErrorListener implements com.android.volley.Response.ErrorListener {
    final AlarmClockActivity activity;
    final ProgressDialog dialog;

    AlarmClockErrorListener(AlarmClockActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.dialog.cancel();
        // The page that failed is asked for again by the next load-more.
        this.activity.page--;
        if (this.activity.isLoading) {
            // The loading indicator stays visible for two seconds before
            // AlarmClockStopLoadingRunnable hides it and clears isLoading.
            new Handler().postDelayed(new AlarmClockStopLoadingRunnable(this), 2000L);
        }
    }
}
