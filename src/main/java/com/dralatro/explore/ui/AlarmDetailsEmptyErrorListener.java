package com.dralatro.explore.ui;

/**
 * Failures are ignored, with no message and no state change.
 */
final class AlarmDetailsEmptyErrorListener implements com.android.a.r.a_2 {
    final AlarmDetailsActivity activity;

    AlarmDetailsEmptyErrorListener(AlarmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.a.r.a_2
    public final void a(com.android.a.w volleyError) {
    }
}
