/*
 * Update-check callback for the main screen. When a() runs, it compares the ints returned by b()
 * and c(), shows the update status, and stores the installed version name in the user record.
 */
package cn.dorvemex.biaoge.ui;

import android.content.pm.PackageInfo;
import android.util.Log;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.syvavel.UpdateFinishLogger;

// 版本检查完成后更新界面并保存当前版本名
final class VersionCheckTask extends UpdateFinishLogger {
    final MainActivity activity;

    VersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        TextView statusView = (TextView) activity.findViewById(R.id.Me1_isNewtext);
        TextView isNewText = (TextView) activity.findViewById(R.id.Me1_isNewTexttitle);
        int localVersion = b();
        int serverVersion = c();
        Log.d("ck", "finish update" + localVersion + ":" + serverVersion);
        String version = null;
        // Reads the installed version name from the package manager; any exception falls back to
        // "1.0.0".
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            String versionName = info.versionName;
            version = versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "1.0.0";
        }
        String message;
        // For example, localVersion 3 and serverVersion 5 set the title to "版本更新(v" plus the
        // version and post "发现新版本，建议更新". Equal values leave the title unchanged and post "已是最新版本".
        if (localVersion < serverVersion) {
            isNewText.setText("版本更新(v" + version + ")");
            message = "发现新版本，建议更新";
        } else {
            message = "已是最新版本";
        }
        // The status line is posted through uiHandler as a SetTextRunnable.
        activity.uiHandler.post(new SetTextRunnable(this, statusView, message));
        // The version name is saved whether or not an update was found.
        activity.dataSource.setTag(version);
        UserInfoStore.saveUserInfo(activity.dataSource);
    }
}
