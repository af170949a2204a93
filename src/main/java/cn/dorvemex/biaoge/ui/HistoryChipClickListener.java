/*
 * Puts the tapped history chip's name into the popup's input; chips show the name padded with
 * spaces, so the text is trimmed first. Each listener keeps the chip array and its own index.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class HistoryChipClickListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        text.setText(views[i].getText().toString().trim());
    }
	final TableAddView outer;
	final EditText text;
	final TextView views[];
	final int i;

    HistoryChipClickListener(TableAddView tableaddview, EditText edittext, TextView atextview[], int j)
    {
        outer = tableaddview;
        text = edittext;
        views = atextview;
        i = j;
    }
}
