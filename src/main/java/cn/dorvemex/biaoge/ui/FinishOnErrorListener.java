/*
 * Volley error callback that closes the main activity on any failed request and ignores the error
 * it receives.
 */
package cn.dorvemex.biaoge.ui;

final class FinishOnErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    FinishOnErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError value) {
        activity.finish();
    }
}
