/*
 * On a long press, shows a dialog with two choices, reply and report. Picking either only logs the
 * position and the choice, and returning true consumes the long press so no item click follows.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class HotFragmentItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final HotFragment fragment;

    HotFragmentItemLongClickListener(HotFragment history) {
        fragment = history;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view,
            int position, long id2) {
        Log.i("abc", "postion:" + position + " was long clicked!");
        String[] items = new String[] { "回复", "举报" };
        AlertDialog.Builder builder = new AlertDialog.Builder(
                fragment.getActivity());
        // The position is copied to a final local so the anonymous click listener can read it.
        final int po = position;
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is 0 for the first choice and 1 for the second, so anything other than 0
                // is logged as report.
                Log.i("abc", "item" + po
                        + " was click   and the which is "
                        + ((which == 0) ? "reply" : "report"));
            }
        });
        builder.create();
        builder.show();
        return true;
    }

}
