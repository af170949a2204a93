/*
 * When the request it listens to fails with a Volley error, opens the Land screen and finishes
 * SplashActivity so Back does not return to the splash.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

import com.syvavel.Land;

final class SplashErrorListener implements com.android.volley.Response.ErrorListener {
    final SplashActivity owner;

    SplashErrorListener(SplashActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Intent intent = new Intent(this.owner, Land.class);
        this.owner.startActivity(intent);
        this.owner.finish();
    }
}
