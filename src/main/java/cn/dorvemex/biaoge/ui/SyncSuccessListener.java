/*
 * On a successful sync, loads user.cse from the course directory named after className, then goes
 * home and finishes SplashActivity; the response body is never read.
 */
package cn.dorvemex.biaoge.ui;

import android.util.Log;

import cn.dorvemex.biaoge.listener.FileCache;
import com.dralatro.config.AppDirs;

final class SyncSuccessListener implements com.android.volley.Response.Listener {
    final SplashActivity owner;

    SyncSuccessListener(SplashActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onResponse(Object result) {
        Log.d("ck", "test");
        // The file load is skipped when no FileCache instance is available, but navigation happens
        // either way.
        if (FileCache.getInstance(this.owner.getApplicationContext()) != null) {
            FileCache.loadValue(AppDirs.courseDir + "/" + this.owner.app.className + "/user.cse");
        }

        SplashActivity.goHome(this.owner);
        this.owner.finish();
    }
}
