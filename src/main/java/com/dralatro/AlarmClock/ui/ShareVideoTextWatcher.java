/*
 * Restyles the description box after every edit and shows in hintText how many of 30 characters
 * remain.
 */
package com.dralatro.AlarmClock.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

final class ShareVideoTextWatcher implements TextWatcher {
    final ShareVideoActivity activity;

    ShareVideoTextWatcher(final ShareVideoActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (activity.descriptionEdit.getText().length() == 0) {
            // Both colours share RGB 0x333333 and differ only in alpha. An empty box uses alpha
            // 0x50 (about 31 percent) at 15 dip; once text is typed it uses full 0xff at 16 dip.
            activity.descriptionEdit.setTextColor(0x50333333);
            activity.descriptionEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        } else {
            activity.descriptionEdit.setTextColor(0xff333333);
            activity.descriptionEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        }
        // Example: 7 characters show "23". The value is only computed here, not limited.
        activity.hintText.setText(String.valueOf(30 - activity.descriptionEdit.getText().length()));
    }
}
