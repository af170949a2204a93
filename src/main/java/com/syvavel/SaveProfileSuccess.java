/*
 * Handles the editInfo reply for SaveProfileClick. It first closes the loading dialog. On
 * responseNo "0" with an email that is empty or valid, it copies the submitted values into the
 * shared app object and the stored user info, then finishes Me2 with result 12. An invalid email
 * is cleared and focused instead, and any other reply shows a save-failed toast.
 */
package com.syvavel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.dralatro.explore.model.TopicItem;

import org.json.JSONObject;

final class SaveProfileSuccess implements com.android.volley.Response.Listener {
    final SaveProfileClick owner;
    final String nickname;
    final String email;
    final String gender;
    final String realName;
    final String signature;
    final String avatarUrl;

    /**
     * Fields fill by position from SaveProfileClick's call: gender gets the realname box, realName
     * the school box, signature the class box and avatarUrl the phone box.
     */
    SaveProfileSuccess(SaveProfileClick saveprofileclick, String s3, String s2, String s1, String s4, String s5, String s6) {
        owner = saveprofileclick;
        nickname = s3;
        email = s2;
        gender = s1;
        realName = s4;
        signature = s5;
        avatarUrl = s6;
    }

    @Override
    public final void onResponse(Object obj) {
        String s3;
        TopicItem topicitem;
        String s4 = (String) obj;
        // The dialog is dismissed and nulled before parsing, so it closes on every reply, failures
        // included.
        if (owner.owner.loadingDialog != null) {
            owner.owner.loadingDialog.dismiss();
            owner.owner.loadingDialog = null;
        }
        Log.d("ck", "" + s4);
        s3 = null;
        try {
            s3 = (new JSONObject(s4))
                    .optString("responseNo");
            Log.d("responseNo", "" + s3);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Text that cannot be parsed leaves s3 null, and a missing responseNo gives "", so both
        // reach the failure toast.
        if (s3 != null && s3.equals("0")) {
            // The email is checked again after the server has accepted the save; an invalid one
            // keeps the activity open for correction.
            if (!Me2.isValidEmail(owner.owner.emailEdit.getText().toString())
                    && !owner.owner.emailEdit.getText().toString().equals("")) {
                Toast.makeText(owner.owner, "邮箱格式不正确，请重新输入！", Toast.LENGTH_SHORT).show();
                owner.owner.emailEdit.setText("");
                owner.owner.emailEdit.requestFocus();
            } else {
                Toast.makeText(owner.owner.getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                owner.owner.app.nickname = nickname;
                owner.owner.app.email = email;
                // The mapping matches LoginInfoParser: avatarUrl holds the real name, classCode
                // the school, studentId the class, schoolName the gender and userId the phone.
                owner.owner.app.avatarUrl = gender;
                owner.owner.app.classCode = realName;
                owner.owner.app.studentId = signature;
                owner.owner.app.schoolName = owner.owner.gender;
                owner.owner.app.userId = avatarUrl;
                // Only the email, nickname and gender slots of the stored user info change.
                topicitem = UserInfoStore.readUserInfo();
                topicitem.setVideoUrl(email);
                topicitem.setContent(nickname);
                topicitem.setDate(owner.owner.gender);
                UserInfoStore.saveUserInfo(topicitem);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putCharSequence("Nickname", owner.owner.app.nickname);
                bundle.putCharSequence("Gender", owner.owner.app.schoolName);
                intent.putExtras(bundle);
                // Result code 12, with Nickname and Gender extras read from the application fields
                // just assigned.
                owner.owner.setResult(12, intent);
                owner.owner.finish();
            }
        } else {
            Toast.makeText(owner.owner.getApplicationContext(), "保存用户信息失败", Toast.LENGTH_SHORT).show();
        }
    }
}
