package com.syvavel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.dralatro.explore.model.TopicItem;

final class SaveInfoClick implements RippleView.a_2 {
    final Me2 owner;

    SaveInfoClick(Me2 profileeditactivity) {
        owner = profileeditactivity;
    }

    @Override
    public final void a() {
        // Only warns; the requests below are still sent.
        if (!owner.apiClient.isNetworkAvailable())
            Toast.makeText(owner.getApplicationContext(), "没有网络", 0).show();
        String nick = owner.nickname.getText().toString();
        String person = owner.gender.getText().toString();
        owner.avatarUrl.getText().toString();
        String email = owner.email.getText().toString();
        String realname = owner.realName.getText().toString();
        String className = owner.signature.getText().toString();
        com.android.a.r.b volleyResponseListener = new SaveInfoSuccess(this, email, nick);
        com.android.a.r.a_2 volleyErrorListener = new LogErrorListener(this);
        owner.apiClient.editInfo(nick, owner.account, person, email,
                realname, className, owner.session.uid,
                volleyResponseListener, volleyErrorListener);
        // Logout is sent right after the save without waiting for the save's reply.
        volleyResponseListener = new ResponseNoCheck(this);
        volleyErrorListener = new LogErrorListenerTwo(this);
        owner.apiClient.logout(owner.session.uid,
                volleyResponseListener, volleyErrorListener);
        owner.session.pending = false;
        owner.session.pendingCode = null;
        TopicItem topicItem = UserInfoStore.readUserInfo();
        // Sets back to 0 the 1 that LoginInfoParser stores on login.
        topicItem.setReplyCount(0);
        UserInfoStore.saveUserInfo(topicItem);
        Intent intent = new Intent(owner, Land.class);
        Intent intent1 = new Intent();

        Bundle bundle;
        bundle = new Bundle();
        bundle.putCharSequence("isLand", "0");
        // The local session is reset here however the logout request ends.
        owner.session.loginState = 0;
        owner.session.mode = 1;
        intent1.putExtras(bundle);
        // Result 21 with isLand "0" is set before finish() so the caller receives it.
        owner.setResult(21, intent1);
        owner.startActivity(intent);
        owner.finish();
        owner.onDestroy();
    }
}
