/*
 * Hint handling for the confirm-password field: on first focus the hint is cleared, masked
 * password input and the typed-text color are set, and confirmState becomes 1; on losing focus
 * while empty the hint returns as plain text and confirmState goes back to 0.
 */
package com.syvavel;

import android.text.InputType;
import android.view.View;

final class ResetConfirmFocusChange implements View.OnFocusChangeListener {
    final FindPassword3 activity;
    final String hint;

    ResetConfirmFocusChange(FindPassword3 password, String hintText) {
        activity = password;
        hint = hintText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if ((hasFocus) && (activity.confirmState == 0)) {
            activity.confirmEdit.setText("");
            activity.confirmEdit.setTextColor(-13421773);
            activity.confirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.confirmState = 1;
        } else if ((activity.confirmEdit.getText().length() == 0) && (!hasFocus)) {
            activity.confirmEdit.setText(hint);
            activity.confirmEdit.setTextColor(1345532723);
            // Plain text input is restored so the hint itself is shown unmasked.
            activity.confirmEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.confirmState = 0;
        } else {
            activity.confirmEdit.setTextColor(-13421773);
        }
    }
}
