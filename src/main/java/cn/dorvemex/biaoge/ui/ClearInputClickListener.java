/*
 * Click handler for the popup's input box that replaces its text with an empty string; the
 * TableAddView reference it keeps is not used here.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the popup's input box.
 */
class ClearInputClickListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        text.setText(new String());
    }
	final TableAddView outer;

	final EditText text;

    ClearInputClickListener(TableAddView tableaddview, EditText edittext)
    {
        outer = tableaddview;
        text = edittext;
    }
}
