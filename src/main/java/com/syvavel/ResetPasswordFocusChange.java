/*
 * Hint handling for the new-password field: on first focus the hint is cleared, masked password
 * input and the typed-text color are set, and passwordState becomes 1; on losing focus while empty
 * the hint returns as plain text and passwordState goes back to 0.
 */
package com.syvavel;

import android.text.InputType;
import android.view.View;

final class ResetPasswordFocusChange implements View.OnFocusChangeListener {
    final String hint;

    final FindPassword3 activity;

    ResetPasswordFocusChange(FindPassword3 password, String hintText) {
        activity = password;
        hint = hintText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if ((hasFocus) && (activity.passwordState == 0)) {
            activity.passwordEdit.setText("");
            activity.passwordEdit.setTextColor(-13421773);
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordState = 1;
        } else if ((activity.passwordEdit.getText().length() == 0) && (!hasFocus)) {
            activity.passwordEdit.setText(hint);
            activity.passwordEdit.setTextColor(1345532723);
            // Plain text input is restored so the hint itself is shown unmasked.
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.passwordState = 0;
        } else {
            activity.passwordEdit.setTextColor(-13421773);
        }
    }
}
