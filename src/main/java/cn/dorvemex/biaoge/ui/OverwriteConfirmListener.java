/*
 * Confirm button of the overwrite dialog: replaces the course at the touched cell (touchCol,
 * touchRow) with pendingCourse's name and type, calls FileCache.enable(), ends the drag and
 * repaints.
 */
package cn.dorvemex.biaoge.ui;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvemex.biaoge.listener.FileCache;

class OverwriteConfirmListener
  implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        // Removing first undoes the old course's merges before the new one merges in.
        outer.removeCourse(outer.touchCol, outer.touchRow);
        outer.addCourse(outer.pendingCourse.getName(), outer.touchCol, outer.touchRow, outer.pendingCourse.getType());
        FileCache.enable();
        outer.dragState = 0;
        outer.refresh();
    }
    final TableAddView outer;
    final AlertDialog dialog;


    OverwriteConfirmListener(TableAddView tableaddview, AlertDialog alertdialog)
    {
        outer = tableaddview;
        dialog = alertdialog;
    }
}
