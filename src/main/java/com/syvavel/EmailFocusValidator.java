/*
 * Checks the email box of Me2 on every focus change, whether focus is gained or lost, since flag
 * is ignored.
 */
package com.syvavel;

import android.view.View;
import android.widget.Toast;

final class EmailFocusValidator implements android.view.View.OnFocusChangeListener {
    final Me2 owner;

    EmailFocusValidator(Me2 profileeditactivity) {
        owner = profileeditactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        String s = owner.emailEdit.getText().toString();
        // An empty box passes; any other text that fails isValidEmail gets a toast and is cleared.
        if (Me2.isValidEmail(s) || s.equals("")) {
        } else {
            Toast.makeText(owner, "邮箱格式不正确，请重新输入！", Toast.LENGTH_SHORT).show();
            owner.emailEdit.setText("");
        }
    }
}
