/*
 * Handles the popup's add button: it checks the typed name, remembers it as a new history entry if
 * it is not stored yet, then replaces the course at its cell and repaints.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.dorvemex.biaoge.listener.FileCache;

class AddCourseClickListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // Newlines are removed after trimming, so text typed over several lines becomes one name;
        // input of only spaces and newlines becomes empty and just shows a toast.
        String temp = text.getText().toString().trim().replaceAll("\n", "");
        temp.trim();
        if(temp.equals(""))
        {
            Toast.makeText(outer.getContext(), "\u8BF7\u8F93\u5165\u8BFE\u7A0B\u540D\uFF01", Toast.LENGTH_SHORT).show();
        } else
        {
            boolean flag = false;
            int i = 0;
            do
            {
                // The name goes under key his<hisCount> only when the last loaded entry is reached
                // with no match, e.g. three entries and a new name give his3; an empty history
                // skips the loop and is stored as his0 below.
                if(i >= outer.hisCount)
                    break;
                if(outer.histories[i].equals(temp))
                    flag = true;
                if(!flag && i == outer.hisCount - 1)
                {
                    outer.prefEditor.putString((new StringBuilder("his")).append(outer.hisCount).toString(), temp);
                    outer.prefEditor.commit();
                }
                i++;
            } while(true);
            if(outer.hisCount == 0)
            {
                outer.prefEditor.putString((new StringBuilder("his")).append(outer.hisCount).toString(), temp);
                outer.prefEditor.commit();
            }
            outer.historyLayout.removeAllViews();
            outer.popup.dismiss();
            outer.removeCourse(col, row);
            outer.addCourse(temp, col, row, 333);
            FileCache.enable();
            outer.refresh();
        }
    }
	final TableAddView outer;
	final EditText text;
	final int col;
	final int row;


    AddCourseClickListener(TableAddView tableaddview, EditText edittext, int i, int j)
    {
        outer = tableaddview;
        text = edittext;
        col = i;
        row = j;
    }
}
