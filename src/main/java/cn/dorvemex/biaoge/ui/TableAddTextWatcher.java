/*
 * Keeps the input free of spaces and line breaks and within 8 units as counted by
 * TableAddView.measureCharWidth, and updates the hint with what remains. Only onTextChanged does
 * any work, and each setText it makes runs it again on the new text, which also refreshes the
 * hint.
 */
package cn.dorvemex.biaoge.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class TableAddTextWatcher implements TextWatcher {
    final TableAddView owner;
    final
    EditText inputField;

    final
    TextView hintView;

    TableAddTextWatcher(TableAddView tableAddView, EditText editText, TextView textView) {
        super();
        this.owner = tableAddView;
        this.inputField = editText;
        this.hintView = textView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String original;
        original = this.inputField.getText().toString();
        String trimmed = original.replaceAll("\n", "");
        trimmed = trimmed.replaceAll(" ", "");
        // The count parameter is reused to hold the measured width of the stripped text.
        count = TableAddView.measureCharWidth(trimmed);
        this.hintView.setText("还可输入" + (8 - count) + "个字符");
        // At 9 or more the last character is dropped and the cursor goes to the end; the nested
        // run drops another if the width is still 9 or more.
        if (count >= 9) {
            this.inputField.setText(trimmed.substring(0, trimmed.length() - 1));
            if (count == 9) {
                this.inputField.setSelection(trimmed.length() - 1);
            }

            if (count == 10) {
                this.inputField.setSelection(this.inputField.getText().length());
            }
        } else if (!trimmed.equals(original)) {
            this.inputField.setText(trimmed);
            this.inputField.setSelection(trimmed.length());
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
