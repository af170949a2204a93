/*
 * Watches Land's code input during a password reset. Once the input holds four characters, it
 * sends the code with the current userId to checkResetPwdCode, and PhoneCodeResponseListener then
 * opens the new-password step.
 */
package com.syvavel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class PhoneCodeWatcher implements TextWatcher {

    final Land activity;

    PhoneCodeWatcher(Land activtiy) {
        this.activity = activtiy;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // This runs on every change, so only edits that leave exactly four characters send a
        // request, and each such edit sends one.
        if (activity.codeInput.getText().length() == 4) {
            activity.smsCode = activity.codeInput.getText().toString();
            // The no-network toast does not skip the request below.
            if (!activity.apiClient.isNetworkAvailable()) {
                Toast.makeText(activity.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
            }
            activity.apiClient.checkResetPwdCode(activity.app.userId, activity.smsCode, new PhoneCodeResponseListener(this)::onResponse, new PhoneCodeErrorListener(this)::onErrorResponse);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
