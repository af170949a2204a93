/*
 * Handles the server's string reply to a topic send. The reply is parsed as JSON and its success
 * field is stored in the activity's content. When success reads true, ignoring case, the dialog
 * closes, a success toast appears, and a NewsItem for the new topic is built from the reply's id,
 * the values captured at send time and the stored user info. That item is returned to the caller
 * before the activity finishes. A false success only closes the dialog.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.dralatro.explore.model.NewsItem;

final class PostTopicSendResponseListener implements
        com.android.volley.Response.Listener {
    /**
     * The send-time values are captured by the constructor, since only success and id are read
     * from the reply.
     */
    final PostTopicSendClickListener sender;
    final String userId;
    final String categoryId;
    final String content;
    final ProgressDialog dialog;

    PostTopicSendResponseListener(PostTopicSendClickListener sender, ProgressDialog dialog,
                                  String userId, String categoryId, String content) {
        this.sender = sender;
        this.dialog = dialog;
        this.userId = userId;
        this.categoryId = categoryId;
        this.content = content;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        // An unparseable body leaves json null; the dialog is then closed and the user told.
        JSONObject json = null;
        Log.i("abc", response);
        try {
            json = new JSONObject(response);
        } catch (JSONException e1) {
            e1.printStackTrace();
            dialog.cancel();
            Toast.makeText(sender.activity, "发送失败！", Toast.LENGTH_SHORT).show();
        }
        if (json != null) {
            // optString gives an empty string when success is absent. Such a reply matches neither
            // branch below, so the dialog is left as it is.
            sender.activity.content = json.optString("success");
            Log.i("abc", "发送状态返回的resonse为：" + sender.activity.content);
            String topicId = json.optString("id");
            if (sender.activity.content.equalsIgnoreCase("true")) {
                dialog.cancel();
                Toast.makeText(sender.activity, "发送成功！", Toast.LENGTH_SHORT).show();
                // Build a local copy of the posted topic to hand back to the caller
                NewsItem newItem = new NewsItem();
                newItem.setLikeCount(UserInfoStore.readUserInfo().getAuthor());
                // The fields are filled as shown: id into title, user id into date, group id into
                // author, the text into cover URL and the creation time into share URL. The
                // comment and like counts come from the stored user info.
                newItem.setTitle(topicId);
                newItem.setDate(userId);
                newItem.setAuthor(categoryId);
                // unescapeJava reverses the escaping applied before sending, so the local copy
                // holds the text as typed.
                newItem.setCoverUrl(StringEscapeUtils.unescapeJava(content));
                newItem.setImages(sender.activity.imageUris);
                newItem.setSubtitle("0");
                newItem.setVideoUrl("0");
                newItem.setType("0");
                newItem.setContent("3");
                newItem.setCommentCount(UserInfoStore.readUserInfo().getContent());
                newItem.setLikeCount(UserInfoStore.readUserInfo().getAuthor());
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The time is formatted in the device's default time zone and given a trailing
                // ".0", so a time of 09:00:02 ends in "09:00:02.0".
                String createTime = dateFormat.format(date) + ".0";
                newItem.setShareUrl(createTime);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("NEWS", newItem);
                intent.putExtras(bundle);
                // The caller gets the item under key "NEWS" with result code 1713 in its
                // onActivityResult.
                sender.activity.setResult(1713, intent);
                sender.activity.finish();
            }
            // On a false reply, the send ripple stays non-focusable and no message is shown.
            if (sender.activity.content.equalsIgnoreCase("false")) {
                dialog.cancel();
            }
        }
    }
}
