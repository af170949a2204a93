/*
 * Saves the Me2 profile form. It reads the six text boxes, shows the loading dialog and sends
 * editInfo, with SaveProfileSuccess and SaveProfileError handling the reply.
 */
package com.syvavel;

import android.widget.Toast;

import com.andexert.library.RippleView;

final class SaveProfileClick implements RippleView.OnRippleCompleteListener {
    final Me2 owner;

    SaveProfileClick(Me2 profileeditactivity) {
        owner = profileeditactivity;
    }

    @Override
    public final void onComplete(RippleView rippleView) {
        // The no-network toast does not stop the request from being attempted.
        if (!owner.apiClient.isNetworkAvailable())
            Toast.makeText(owner.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
        String s3 = owner.nicknameEdit.getText().toString();
        String s2 = owner.realnameEdit.getText().toString();
        String s4 = owner.phoneEdit.getText().toString();
        String s1 = owner.emailEdit.getText().toString();
        String s5 = owner.schoolEdit.getText().toString();
        String s6 = owner.classEdit.getText().toString();
        owner.showLoadingDialog();
        // The arguments are passed as nickname, email, realname, school, class and phone, which
        // SaveProfileSuccess stores as nickname, email, gender, realName, signature and avatarUrl.
        com.android.volley.Response.Listener volleyResponseListener = new SaveProfileSuccess(this, s3, s1, s2, s5, s6, s4);
        com.android.volley.Response.ErrorListener volleyErrorListener = new SaveProfileError(this);
        // When editInfo returns false, the activity is finished right away.
        if (!owner.apiClient.editInfo(s3, owner.gender, s2, s1, s5, s6, owner.app.studentName, volleyResponseListener, volleyErrorListener)) {
            owner.finish();
        }
    }
}
