/*
 * When the sync request fails, logs the error and still goes home and finishes SplashActivity;
 * only the local file load done on success is skipped.
 */
package cn.dorvemex.biaoge.ui;

import android.util.Log;

final class SyncErrorListener implements com.android.volley.Response.ErrorListener {
    final SplashActivity owner;

    SyncErrorListener(SplashActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.d("ck", "error:" + error);
        SplashActivity.goHome(this.owner);
        this.owner.finish();
    }
}
