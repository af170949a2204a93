/*
 * Handles the server's reply to the automatic login. It parses the JSON, copies the user fields
 * into the application object, then either continues by downloading the user file or going home. A
 * non-success message, or a reply that fails to parse, opens Land and finishes SplashActivity.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;
import android.util.Log;

import com.syvavel.Land;

import cn.dorvemex.biaoge.location.UserInfoStore;
import com.dralatro.explore.model.TopicItem;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements com.android.volley.Response.Listener {
    final SplashActivity owner;

    LoginResponseListener(SplashActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onResponse(Object result) {
        String response = (String) result;
        Log.d("ck", "login response received");

        try {
            // get() throws if responseMsg is missing. The reply then lands in the catch, which
            // opens the Land login screen.
            JSONObject json = new JSONObject(response);
            String responseMsg = (String) json.get("responseMsg");
            // optString returns "" for a missing key, so these fields hold empty strings rather
            // than null when the server leaves them out.
            this.owner.app.studentName = json.optString("F_uid");
            owner.app.cityName = json.optString("token");
            owner.app.userId = json.optString("F_phone_number");
            this.owner.app.nickname = json.optString("F_user_nickname");
            owner.app.avatarUrl = json.optString("F_user_realname");
            this.owner.app.email = json.optString("F_user_email");
            owner.app.schoolName = json.optString("F_gender");
            this.owner.app.termName = json.optString("F_avatar_url");
            owner.app.phone = json.optString("F_user_signature");
            this.owner.app.classCode = json.optString("F_user_school");
            owner.app.studentId = json.optString("F_user_grade");
            this.owner.app.gradeName = json.optString("dburl");
            // className falls back to "default" when no phone number came back;
            // SyncSuccessListener builds the user.cse path from it, for example
            // courseDir/default/user.cse.
            if (this.owner.app.userId != null && !this.owner.app.userId.equalsIgnoreCase("")) {
                this.owner.app.className = this.owner.app.userId;
            } else {
                this.owner.app.className = "default";
            }

            Intent intent;

            // Only this exact responseMsg counts as a successful login; any other value sends the
            // user to Land.
            if (responseMsg.equals("成功")) {
                this.owner.app.startYear = 1;

                // The stored user info receives the values just read; termName fills both the
                // image and the author.
                TopicItem userInfo = UserInfoStore.readUserInfo();
                userInfo.setTopicTitle(this.owner.app.studentName);
                userInfo.setCoverUrl(this.owner.app.userId);
                userInfo.setVideoUrl(this.owner.app.email);
                userInfo.setContent(this.owner.app.nickname);
                userInfo.setImageUrl(this.owner.app.termName);
                userInfo.setDate(this.owner.app.schoolName);
                userInfo.setAuthor(this.owner.app.termName);
                userInfo.setSubjectId(this.owner.app.className);
                // If gradeName is set, it is passed on. Otherwise goHome runs and this screen
                // closes.
                if (this.owner.app.gradeName != null && !this.owner.app.gradeName.isEmpty()) {
                    SplashActivity.downloadUserFile(this.owner, this.owner.app.gradeName);
                } else {
                    SplashActivity.goHome(this.owner);
                    this.owner.finish();
                }
            } else {
                intent = new Intent(this.owner, Land.class);
                this.owner.startActivity(intent);
                this.owner.finish();
            }
        } catch (JSONException e) {
            // The stack trace is only printed; the user still ends up on Land.
            e.printStackTrace();
            this.owner.startActivity(new Intent(this.owner, Land.class));
            this.owner.finish();
        }

    }
}
