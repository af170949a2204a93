/*
 * Checks and sends a new topic from PostTopicActivity. Text that is empty or longer than 140
 * characters is refused with a toast. Otherwise the send ripple is made non-focusable, a progress
 * dialog is shown, and the user id, group id, escaped text, selected image paths and coordinates
 * are passed to the activity's manager.publishDiscoverySubject. The result reaches
 * PostTopicSendResponseListener or PostTopicSendErrorListener, which share that dialog.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.andexert.library.RippleView;

import com.dralatro.explore.model.TopicItem;

import java.util.ArrayList;

import cn.dorvemex.biaoge.location.LocationHelper;
import cn.dorvemex.biaoge.location.UserInfoStore;

import org.apache.commons.lang3.StringEscapeUtils;

final class PostTopicSendClickListener implements RippleView.OnRippleCompleteListener {
    final PostTopicActivity activity;

    PostTopicSendClickListener(PostTopicActivity a) {
        activity = a;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // length() counts UTF-16 chars, so exactly 140 passes and 141 gets the too-long message.
        // Because this check comes first, the empty check below only sees text of 0 to 140 chars.
        if (activity.commentEdit.getText().toString().length() > 140) {
            Toast.makeText(activity, "文字不能超过140个哦", Toast.LENGTH_SHORT).show();
        } else if (activity.commentEdit.getText().toString().isEmpty()) {
            Toast.makeText(activity, "请输入文字再发送", Toast.LENGTH_SHORT).show();
        } else {
            // The send ripple stays non-focusable while the request runs;
            // PostTopicSendErrorListener sets it back on failure.
            activity.sendRipple.setFocusable(false);
            ProgressDialog progressDialog = new ProgressDialog(activity);
            // Style 0 is ProgressDialog.STYLE_SPINNER, and touches outside the dialog do not close
            // it.
            progressDialog.setProgressStyle(0);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在发送中，请稍候...");
            progressDialog.show();
            TopicItem userInfo = UserInfoStore.readUserInfo();
            // Without stored user info there is no uid, so no request is made and this branch only
            // logs.
            if (userInfo == null) {
                Log.e("abc", "在发送状态时发现用户信息不存在，获取不到UID");
            } else {
                // The uid is read from the stored TopicItem's topic title field.
                String uid = userInfo.getTopicTitle();
                String groupId = "" + activity.groupId;
                // The text is Java-escaped before sending, so a line break travels as a backslash
                // followed by n. The response listener unescapes it for the local copy.
                String content = StringEscapeUtils.escapeJava(activity.commentEdit.getText().toString());
                ArrayList paths = activity.adapter.getSelectedImages();
                // imageUris is rebuilt from the selected photos; with none selected it is empty.
                if (paths.size() > 0) {
                    activity.imageUris = new String[paths.size()];
                    for (int i = 0; i < paths.size(); i++) {
                        activity.imageUris[i] = (String) paths.get(i);
                    }
                } else {
                    activity.imageUris = new String[0];
                }
                if (paths != null) {
                    Log.i("abc", "进入发送前URI的大小：" + paths.size());
                    Log.i("abc", "进入发送前URIs数组的大小：" + activity.imageUris.length);
                }
                // Coordinates come from the shared LocationHelper. The activity keeps latitude in
                // pendingContent and longitude in pendingTitle, and a null value for either is
                // sent as "0.0".
                LocationHelper helper = LocationHelper.getInstance(activity);
                activity.pendingContent = helper.latitude;
                activity.pendingTitle = helper.longitude;
                if (activity.pendingContent == null) {
                    activity.pendingContent = "0.0";
                }
                if (activity.pendingTitle == null) {
                    activity.pendingTitle = "0.0";
                }
                Log.i("abc", "latitude=" + activity.pendingContent + ",longitude=" + activity.pendingTitle);
                // Both listeners receive this object and the same progress dialog, so either
                // outcome can close the dialog and reach the activity.
                PostTopicSendResponseListener postTopicSendResponseListener = new PostTopicSendResponseListener(this, progressDialog, uid, groupId, content);
                PostTopicSendErrorListener postTopicSendErrorListener = new PostTopicSendErrorListener(this, progressDialog);
                // If publishDiscoverySubject returns false, the dialog is dismissed here and a long
                // toast is shown.
                if (!activity.manager.publishDiscoverySubject(uid, groupId, content, activity.imageUris, activity.pendingContent, activity.pendingTitle, postTopicSendResponseListener, postTopicSendErrorListener)) {
                    progressDialog.dismiss();
                    Toast.makeText(activity.context, "发送失败，请检查网络状态", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
