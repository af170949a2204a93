/*
 * Volley success callback that closes the main activity as soon as any response arrives and
 * ignores its content.
 */
package cn.dorvemex.biaoge.ui;

final class FinishOnResponseListener implements com.android.volley.Response.Listener {
    final MainActivity activity;

    FinishOnResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object value) {
        activity.finish();
    }
}
