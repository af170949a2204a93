/*
 * Watches the verification code field and, once it holds exactly four characters, stores the text
 * in verifyCode and asks the account service to check it with the phone number. Replies go to
 * VerificationCodeResponse and failures to VerificationCodeError.
 */
package com.syvavel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class VerificationCodeWatcher implements TextWatcher {
    final FindPassword2 activity;

    VerificationCodeWatcher(FindPassword2 password) {
        activity = password;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start,
                                        int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start,
                                    int before, int count) {
        // Each change that leaves four characters sends a new check, e.g. typing the fourth digit,
        // or deleting it and typing it again.
        if (activity.codeEdit.getText().length() == 4) {
            activity.verifyCode = activity.codeEdit.getText().toString();
            // A missing network only adds a toast; the check below is still sent.
            if (!activity.accountService.isNetworkAvailable())
                Toast.makeText(activity.getApplicationContext(), "没有网络", Toast.LENGTH_SHORT).show();
            activity.accountService.checkResetPwdCode(activity.phoneNumber, activity.verifyCode,
                    new VerificationCodeResponse(this), new VerificationCodeError(this));
        }
    }
}
