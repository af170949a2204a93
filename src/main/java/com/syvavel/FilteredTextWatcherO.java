/*
 * Keeps the class box of Me2 free of the characters in forbiddenChars and keeps its cursor at the
 * end.
 */
package com.syvavel;

import android.text.Editable;

final class FilteredTextWatcherO implements android.text.TextWatcher {
    final Me2 owner;

    FilteredTextWatcherO(Me2 profileeditactivity) {
        owner = profileeditactivity;
        previousText = "";
        forbiddenChars = "/\\:*?&<>|\"\n\t";
    }

    String previousText;
    String forbiddenChars;


    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j,
                                    int k) {
        // setText resets the cursor to the start, so the cursor is moved to the end after every
        // change.
        owner.classEdit.setSelection(charsequence.length());
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j,
                                        int k) {
        previousText = charsequence.toString();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String s = editable.toString();
        // setText re-enters this watcher, and this test is what ends the chain. Typing "c<" sets
        // "c"; the nested pass compares "c" with "c<" and sets "c" again; the following pass
        // matches and stops.
        if (!s.equals(previousText)) {
            StringBuffer stringbuffer = new StringBuffer();
            for (int i = 0; i < s.length(); i++)
                if (forbiddenChars.indexOf(s.charAt(i)) < 0)
                    stringbuffer.append(s.charAt(i));

            previousText = stringbuffer.toString();
            owner.classEdit.setText(previousText);
        }
    }
}
