package cn.dorvemex.biaoge.ui;

/**
 * Closes the activity on a request error as well, so either outcome ends it.
 */
final class FinishOnErrorListener implements com.android.a.r.a_2 {
    final MainActivity activity;

    FinishOnErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.android.a.w value) {
        activity.finish();
    }
}
