/*
 * Handles the apiClient.login reply issued by LoginResponseHandler. It parses the JSON, and when
 * responseMsg equals the success text it copies the account fields into the shared app object and
 * saves them as a TopicItem through UserInfoStore. Text that is not JSON, a missing responseMsg
 * and any other message all end in the same server-maintenance toast.
 */
package com.syvavel;

import android.util.Log;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.dralatro.explore.model.TopicItem;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginInfoParser implements com.android.volley.Response.Listener {

    LoginInfoParser(LoginResponseHandler LoginResponseHandler) {
        owner = LoginResponseHandler;
    }

    final LoginResponseHandler owner;


    @Override
    public final void onResponse(Object obj) {
        String s2 = (String) obj;
        Log.d("ck", "" + s2);
        try {
            JSONObject jsonobject = new JSONObject(s2);
            String s1 = (String) jsonobject.get("responseMsg");
            if (s1.equals("成功")) {
            // Session fields are overwritten only after the success check; optString turns missing
            // keys into "".
            owner.owner.owner.app.studentName = jsonobject.optString("F_uid");
            owner.owner.owner.app.cityName = jsonobject.optString("token");
            owner.owner.owner.app.userId = jsonobject.optString("F_phone_number");
            owner.owner.owner.app.nickname = jsonobject.optString("F_user_nickname");
            owner.owner.owner.app.avatarUrl = jsonobject.optString("F_user_realname");
            owner.owner.owner.app.email = jsonobject.optString("F_user_email");
            // schoolName receives the gender and avatarUrl the real name. SaveProfileSuccess
            // stores the same values in the same fields, so both writers agree.
            owner.owner.owner.app.schoolName = jsonobject.optString("F_gender");
            owner.owner.owner.app.termName = jsonobject.optString("F_avatar_url");
            owner.owner.owner.app.email = jsonobject.optString("F_user_email");
            owner.owner.owner.app.phone = jsonobject.optString("F_user_signature");
            owner.owner.owner.app.classCode = jsonobject.optString("F_user_school");
            owner.owner.owner.app.studentId = jsonobject.optString("F_user_grade");
            owner.owner.owner.app.gradeName = jsonobject.optString("dburl");

                // startYear and replyCount are set to 1 here; SaveInfoClick sets both back to 0 on
                // its logout path.
                owner.owner.owner.app.startYear = 1;
                // The stored record packs account data into TopicItem slots: title holds the uid,
                // coverUrl the phone, videoUrl the email, content the nickname, date the gender,
                // imageUrl and author the avatar url, and commentCount the password held in MeSet.
                TopicItem topicItem = new TopicItem();
                topicItem.setTopicTitle(owner.owner.owner.app.studentName);
                topicItem.setCoverUrl(owner.owner.owner.app.userId);
                topicItem.setVideoUrl(owner.owner.owner.app.email);
                topicItem.setContent(owner.owner.owner.app.nickname);
                topicItem.setImageUrl(owner.owner.owner.app.termName);
                topicItem.setDate(owner.owner.owner.app.schoolName);
                topicItem.setCommentCount(MeSet.password);
                topicItem.setAuthor(owner.owner.owner.app.termName);
                topicItem.setReplyCount(1);
                UserInfoStore.saveUserInfo(topicItem);
            } else {
                Toast.makeText(owner.owner.owner.getApplicationContext(), "服务器维护中",
                        Toast.LENGTH_SHORT).show();
            }

        }catch(JSONException exception1){
            Toast.makeText(owner.owner.owner.getApplicationContext(), "服务器维护中",
                    Toast.LENGTH_SHORT).show();
            exception1.printStackTrace();};}}
