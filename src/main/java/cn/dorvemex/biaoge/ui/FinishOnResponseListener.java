package cn.dorvemex.biaoge.ui;

/**
 * Closes the activity on any successful response. The response body is ignored.
 */
final class FinishOnResponseListener implements com.android.a.r.b {
    final MainActivity activity;

    FinishOnResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        activity.finish();
    }
}
