package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * On failure during a refresh, the spinner still waits 2000 ms before stopping, the same as on
 * success.
 */
final class AlarmClockErrorRefreshListener implements com.android.a.r.a_2 {
    final AlarmClockActivity activity;
    final ProgressDialog dialog;

    AlarmClockErrorRefreshListener(AlarmClockActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.a.r.a_2
    public final void a(com.android.a.w volleyError) {
        this.dialog.cancel();
        if (this.activity.refreshing) {
            new Handler().postDelayed(new AlarmClockErrorStopRunnable(this), 2000L);
        }
    }
}
