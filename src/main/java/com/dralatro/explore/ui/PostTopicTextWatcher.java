/*
 * Limits the post text to 140 characters and shows how many remain. Each change reads the whole
 * edit text. Text over 140 is cut to its first 140 characters with the cursor at the end and the
 * counter turned red. Otherwise the counter shows the remainder followed by "x", so 130 characters
 * read "10x".
 */
package com.dralatro.explore.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class PostTopicTextWatcher implements TextWatcher {
    final PostTopicActivity activity;
    private ColorStateList defaultCountColors;

    PostTopicTextWatcher(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String charSequence = this.activity.commentEdit.getText().toString();
        int length = charSequence.length();
        if (charSequence.length() > 140) {
            // The counter's own colors are saved only on the first overflow, so later restores
            // return to them and not to red.
            if (this.defaultCountColors == null) {
                this.defaultCountColors = this.activity.countText.getTextColors();
            }
            this.activity.countText.setTextColor(Color.RED);
            // setText calls onTextChanged again with exactly 140 characters. That pass skips both
            // color branches and writes "0x", so the counter stays red.
            this.activity.commentEdit.setText(charSequence.substring(0, 140));
            this.activity.commentEdit.setSelection(140);
            return;
        }
        // Only text shorter than 140 restores the saved colors; at exactly 140 the current color
        // stays.
        if (length < 140 && this.defaultCountColors != null) {
            this.activity.countText.setTextColor(this.defaultCountColors);
        }
        this.activity.countText.setText((140 - length) + "x");
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }
}
