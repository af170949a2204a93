/*
 * Watches the confirmation code field on Land. Once the field holds four characters, it saves the
 * code and the current userId and asks the server to verify them, with the reply going to
 * CodeResponseListener or CodeErrorListener.
 */
package com.syvavel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class CodeTextWatcher implements TextWatcher {

    final Land activity;

    CodeTextWatcher(Land activtiy) {
        this.activity = activtiy;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // This runs on each change that leaves exactly four characters, so typing a fifth sends
        // nothing and deleting back to four sends again.
        if (activity.confirmEdit.getText().length() == 4) {
            activity.verifiedPhone = activity.app.userId;
            activity.smsCode = activity.confirmEdit.getText().toString();
            // The no-network toast does not skip the request below.
            if (!activity.apiClient.isNetworkAvailable()) {
                Toast.makeText(activity.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
            }
            activity.apiClient.checkVerifyCode(activity.app.userId, activity.smsCode, new CodeResponseListener(this)::onResponse, new CodeErrorListener(this)::onErrorResponse);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
