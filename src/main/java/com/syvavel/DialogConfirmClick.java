/*
 * Closes the exit dialog, then, when FileCache.getInstance returns a cache, first (only if caching
 * is enabled) bumps the stored counter, saves the activity's table string and calls
 * logoutWithCourseFile, and then calls logout. Results arrive through the listener objects handed
 * to the API client. The activity is finished here only when one of those calls returns false.
 */
package com.syvavel;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvemex.biaoge.listener.FileCache;

import com.dralatro.config.SessionManager;

import java.io.File;

class DialogConfirmClick implements View.OnClickListener {
	/**
	 * Gives onClick the activity whose apiClient, app.studentName and buildTableString it uses.
	 */
	final ExitDialogClick exitClick;
	final AlertDialog dialog;
	
	DialogConfirmClick(final ExitDialogClick exitClick, final AlertDialog dialog) {
		super();
		this.exitClick = exitClick;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
        this.dialog.dismiss();
        boolean success = true;
        final FileCache instance = FileCache.getInstance(this.exitClick.activity.getApplicationContext());
        if (instance != null) {
            if (FileCache.isEnabled()) {
                final File userFile = com.loveplusplus.update.d.a(this.exitClick.activity);
                // Only builds the path of user.cse inside the directory returned for the activity;
                // this method does not write the file itself.
                final File file = new File(userFile, "user.cse");
                // The counter is read and incremented, used to build the saved string, and written
                // back only after saving: a stored 4 is passed on as 5, and 5 is stored.
                int readTime = instance.readTime();
                ++readTime;
                final String tableString = this.exitClick.activity.buildTableString(readTime);
                instance.saveUserData(tableString);
                instance.writeTime(readTime);
                // Attaches before the upload request starts; Me1.onDestroy calls detach.
                SessionManager.getInstance().attach(this.exitClick.activity);
                if (!this.exitClick.activity.apiClient.logoutWithCourseFile(this.exitClick.activity.app.studentName, file.getAbsolutePath(), new SyncResponseListener(this.exitClick.activity)::onResponse, new SyncErrorListener(this.exitClick.activity)::onErrorResponse)) {
                    success = false;
                }
            }
            if (success && !this.exitClick.activity.apiClient.logout(this.exitClick.activity.app.studentName, new FinishOnSuccessListener(this.exitClick.activity)::onResponse, new FinishOnErrorListener(this.exitClick.activity)::onErrorResponse)) {
                success = false;
            }
        }
        // When both calls return true, the activity stays open here.
        if (!success) {
            this.exitClick.activity.finish();
        }
	}
}
