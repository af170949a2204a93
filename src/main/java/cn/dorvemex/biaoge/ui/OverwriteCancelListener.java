/*
 * Cancel button of the overwrite dialog: closes it, resets dragState to 0 and repaints, which
 * drops the dragged preview and leaves the grid unchanged.
 */
package cn.dorvemex.biaoge.ui;

import android.app.AlertDialog;
import android.view.View;

class OverwriteCancelListener
  implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        outer.dragState = 0;
        outer.refresh();
    }
	final TableAddView outer;
    final AlertDialog dialog;


    OverwriteCancelListener(TableAddView tableaddview, AlertDialog alertdialog)
    {
        outer = tableaddview;
        dialog = alertdialog;
    }
}
