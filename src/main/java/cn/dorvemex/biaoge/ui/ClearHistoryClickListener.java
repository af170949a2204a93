/*
 * Hides the history chips and clears every key in the preferences behind prefEditor, which wipes
 * the remembered course names.
 */
package cn.dorvemex.biaoge.ui;

import android.view.View;

class ClearHistoryClickListener
  implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        outer.historyLayout.setVisibility(View.GONE);
        outer.prefEditor.clear();
        outer.prefEditor.commit();
    }
	final TableAddView outer;


    ClearHistoryClickListener(TableAddView tableaddview)
    {
        outer = tableaddview;
    }
}
