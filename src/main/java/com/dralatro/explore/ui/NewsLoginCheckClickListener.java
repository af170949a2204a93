/*
 * Guards the photo-posting button of NewsActivity. When the application's startYear is 0, it shows
 * a dialog asking whether to log in first; its cancel and confirm buttons go to
 * PhotoClickDismissListener and PhotoClickLoginListener, which both receive the dialog. Otherwise
 * it opens TakePhotoActivity with GROUP_ID 5 and request code 100.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.andexert.library.RippleView;

final class NewsLoginCheckClickListener implements RippleView.OnRippleCompleteListener {
    final NewsActivity activity;

    NewsLoginCheckClickListener(NewsActivity a) {
        activity = a;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        if (SuperScheduleApplication.getInstance().startYear == 0) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.show();
            // The custom layout is set after show() because AlertDialog builds its own content
            // when it is shown. A layout set earlier would be replaced, and the findViewById
            // lookups below would find nothing.
            dialog.getWindow().setContentView(R.layout.dialog_explore);
            ((TextView) dialog.getWindow().findViewById(R.id.txt_title))
                    .setText("还没有登录，是否先进行登录？");
            dialog.getWindow().findViewById(R.id.bt_cancel)
                    .setOnClickListener(new PhotoClickDismissListener(this, dialog));
            dialog.getWindow().findViewById(R.id.bt_confirm)
                    .setOnClickListener(new PhotoClickLoginListener(this, dialog));
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, TakePhotoActivity.class);
            intent.putExtra("GROUP_ID", 5);
            activity.startActivityForResult(intent, 100);
        }
    }
}
