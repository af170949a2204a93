/*
 * Keeps a hint inside the phone field: the first focus clears it and switches to the typed-text
 * color, and losing focus with the field empty puts the hint back in the hint color. retryCount on
 * the activity records whether the hint is showing (0) or cleared (1).
 */
package com.syvavel;

import android.view.View;

final class FindPasswordFocusChange implements View.OnFocusChangeListener {
    final String hint;
    final FindPassword1 activity;

    FindPasswordFocusChange(FindPassword1 password, String hintText) {
        activity = password;
        hint = hintText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if ((hasFocus) && (activity.retryCount == 0)) {
            activity.phoneEdit.setText("");
            activity.phoneEdit.setTextColor(-13421773);
            activity.retryCount = 1;
        } else if ((activity.phoneEdit.getText().length() == 0) && (!hasFocus)) {
            activity.phoneEdit.setText(hint);
            activity.phoneEdit.setTextColor(1345532723);
            activity.retryCount = 0;
        } else {
            // Any other focus change, such as refocusing after typing, only resets the text color.
            activity.phoneEdit.setTextColor(-13421773);
        }
    }
}
