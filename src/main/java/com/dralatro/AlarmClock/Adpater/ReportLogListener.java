package com.dralatro.AlarmClock.Adpater;

import android.util.Log;

import com.android.a.r;

/**
 * Casts the response to String and logs it under tag "ck". It does nothing else.
 */
final class ReportLogListener implements r.b {
    @Override
    public void a(Object response) {
        Log.d("ck",":" + (String) response);
    }
}
