/*
 * Saves the Me2 profile and logs out in one tap. It sends editInfo with the form values, answered
 * by SaveInfoSuccess or LogErrorListener, then sends logout, answered by ResponseNoCheck or
 * LogErrorListenerTwo. Without waiting for either reply, it clears the session, returns result
 * code 21 and opens Land.
 */
package com.syvavel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.dralatro.explore.model.TopicItem;

final class SaveInfoClick implements RippleView.OnRippleCompleteListener {
    final Me2 owner;

    SaveInfoClick(Me2 profileeditactivity) {
        owner = profileeditactivity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // The no-network toast does not stop the method; both requests are still sent.
        if (!owner.apiClient.isNetworkAvailable())
            Toast.makeText(owner.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
        String nick = owner.nicknameEdit.getText().toString();
        String person = owner.realnameEdit.getText().toString();
        owner.phoneEdit.getText().toString();
        String email = owner.emailEdit.getText().toString();
        String realname = owner.schoolEdit.getText().toString();
        String className = owner.classEdit.getText().toString();
        com.android.volley.Response.Listener volleyResponseListener = new SaveInfoSuccess(this, email, nick);
        com.android.volley.Response.ErrorListener volleyErrorListener = new LogErrorListener(this);
        // The argument order matches SaveProfileClick: nickname, gender, realnameEdit text, email,
        // schoolEdit text, classEdit text, then studentName, which holds F_uid from
        // LoginInfoParser.
        owner.apiClient.editInfo(nick, owner.gender, person, email,
                realname, className, owner.app.studentName,
                volleyResponseListener, volleyErrorListener);
        volleyResponseListener = new ResponseNoCheck(this);
        volleyErrorListener = new LogErrorListenerTwo(this);
        owner.apiClient.logout(owner.app.studentName,
                volleyResponseListener, volleyErrorListener);
        // The avatar state goes with the account, so the next one loads its own.
        owner.app.loggedIn = false;
        owner.app.schoolCode = null;
        TopicItem topicItem = UserInfoStore.readUserInfo();
        // replyCount goes back to 0, undoing the 1 that LoginInfoParser stored at login.
        topicItem.setReplyCount(0);
        UserInfoStore.saveUserInfo(topicItem);
        Intent intent = new Intent(owner, Land.class);
        Intent intent1 = new Intent();

        Bundle bundle;
        bundle = new Bundle();
        // The result intent carries only isLand set to "0", returned with code 21, while Land is
        // started as a new activity.
        bundle.putCharSequence("isLand", "0");
        owner.app.startYear = 0;
        owner.app.termIndex = 1;
        intent1.putExtras(bundle);
        owner.setResult(21, intent1);
        owner.startActivity(intent);
        owner.finish();
    }
}
