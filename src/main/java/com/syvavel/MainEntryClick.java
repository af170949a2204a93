/*
 * Enters the app as a guest after the ripple finishes. It loads the default course file, sets
 * Land's guestMode, opens MainActivity and finishes Land so the back button does not return to it.
 */
package com.syvavel;

import android.content.Intent;

import cn.dorvemex.biaoge.listener.FileCache;
import cn.dorvemex.biaoge.ui.MainActivity;

import com.andexert.library.RippleView;
import com.dralatro.config.AppDirs;

final class MainEntryClick implements RippleView.OnRippleCompleteListener {

    final Land activity;

    MainEntryClick(Land activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        FileCache fileCache = FileCache.getInstance(activity.getApplicationContext());
        // The default course file is loaded only when FileCache yields an instance.
        if (fileCache != null) {
            FileCache.loadValue(AppDirs.courseDir + "/default/user.cse");
        }
        activity.guestMode = true;
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
