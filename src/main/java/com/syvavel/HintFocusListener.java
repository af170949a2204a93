/*
 * Shows a hint in Land's password field while it is empty and unfocused. passwordState 0 means the
 * hint is showing and 1 means real input.
 */
package com.syvavel;

import android.text.InputType;
import android.view.View;

final class HintFocusListener implements View.OnFocusChangeListener {

    final Land activity;
    final String hint;

    HintFocusListener(Land activity, String hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus while the hint shows clears it and switches to password input, so typed
        // text is masked.
        if (hasFocus & activity.passwordState == 0) {
            activity.passwordEdit.setText("");
            activity.passwordEdit.setTextColor(0xff333333);
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordState = 1;
        } else if (activity.passwordEdit.getText().length() == 0 && !hasFocus) {
            activity.passwordEdit.setText(hint);
            activity.passwordEdit.setTextColor(0x50333333);
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.passwordState = 0;
        } else {
            activity.passwordEdit.setTextColor(0xff333333);
        }
    }

}
