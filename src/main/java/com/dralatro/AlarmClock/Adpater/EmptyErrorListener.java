package com.dralatro.AlarmClock.Adpater;

import com.android.a.r;
import com.android.a.w;

/**
 * Drops every error, so a failed download report leaves no trace.
 */
final class EmptyErrorListener implements r.a {
    @Override
    public void a(w error) {
        // 忽略错误
    }
}
