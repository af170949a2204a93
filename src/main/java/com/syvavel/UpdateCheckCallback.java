/*
 * Runs when the update check for Me1 finishes. It compares the values from b() and c(), picks the
 * update message, posts UpdateTextRunnable to show it, and stores this package's versionName as
 * the tag of the saved user info.
 */
package com.syvavel;

import android.content.pm.PackageInfo;
import android.util.Log;

import cn.dorvemex.biaoge.location.UserInfoStore;

final class UpdateCheckCallback extends UpdateFinishLogger {
    UpdateCheckCallback(Me1 activity) {
        this.activity = activity;
    }

    final Me1 activity;

    @Override
    public final void a() {
        int version = b();
        int newVersion = c();
        Log.d("ck", "finish update" + version + ":" + newVersion);

        String vname = "";
        try {
            PackageInfo mpackageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            vname = mpackageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure falls back to "1.0.0", so the title and the stored tag still get
            // a version string.
            vname = "1.0.0";

        }
        if (version < newVersion) {
            activity.updateMessage = "发现新版本，建议更新";
            activity.updateTitle.setText("版本更新(v" + vname + ")");
        } else {
            activity.updateMessage = "已是最新版本";
        }

        // updateMessage is set before the post because UpdateTextRunnable reads the field only
        // when it runs on the handler's thread.
        activity.handler.post(new UpdateTextRunnable(this));

        activity.userInfo.setTag(vname);
        UserInfoStore.saveUserInfo(activity.userInfo);
    }
}
