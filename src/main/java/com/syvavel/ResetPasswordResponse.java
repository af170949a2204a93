/*
 * Handles the reply to the password reset sent from FindPassword3. On responseNo "0" it reads the
 * stored TopicItem from UserInfoStore, passes activity.newPassword to setCommentCount, saves the
 * record back, shows a success toast and opens Land; any other number shows two toasts on allowed
 * characters and minimum length.
 */
package com.syvavel;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.dralatro.explore.model.TopicItem;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetPasswordResponse implements com.android.volley.Response.Listener {
    final FindPassword3 activity;

    ResetPasswordResponse(FindPassword3 parent) {
        activity = parent;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("ck", "" + response);
        String responseNo;
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when responseNo is missing, which ends in the catch block with a
            // failure toast.
            responseNo = json.getString("responseNo");
            if (responseNo.equals("0")) {
                // The record is read, changed and written back before Land starts, so the next
                // screen finds the saved copy holding the new password.
                TopicItem userInfo = UserInfoStore.readUserInfo();
                userInfo.setCommentCount(activity.newPassword);
                UserInfoStore.saveUserInfo(userInfo);
                Toast.makeText(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, Land.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), "包含非法字符", Toast.LENGTH_SHORT).show();
                // Toasts queue, so this one appears after the previous one ends.
                Toast.makeText(activity.getApplicationContext(), "密码为数字和大小写字母,且至少为6位", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing responseNo or a body that is not JSON both end here with a failure toast,
            // and the screen stays open.
            Toast.makeText(activity.getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
