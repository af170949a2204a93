/*
 * After a successful automatic login, loads the cached course file for the app's current className
 * under courseDir when FileCache has an instance, then opens the main screen. The response body is
 * never read.
 */
package com.syvavel;

import android.util.Log;

import cn.dorvemex.biaoge.listener.FileCache;

import com.android.volley.Response;
import com.dralatro.config.AppDirs;

final class AutoLoginSuccessListener implements Response.Listener<String> {

    final Land activity;

    AutoLoginSuccessListener(Land activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("ck", "test");
        FileCache fileCache = FileCache.getInstance(activity.getApplicationContext());
        if (fileCache != null) {
            FileCache.loadValue(AppDirs.courseDir + "/" + activity.app.className + "/user.cse");
        }
        activity.openMainActivity();
    }

}
