/*
 * A long press on an EatingActivity row logs the position and shows a two-entry dialog. The chosen
 * entry goes to EatingItemLongClickDialogListener together with that position.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class EatingItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final EatingActivity activity;

    EatingItemLongClickListener(final EatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int i, final long n) {
        Log.i("abc", "postion:" + i + " was long clicked!");
        final String[] items = {
                "\u56de\u590d", "\u4e3e\u62a5"
        };
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setItems(items, new EatingItemLongClickDialogListener(this, i));
        builder.create();
        builder.show();
        // Returning true consumes the long press, so the item-click listener does not also fire
        // and open the details screen.
        return true;
    }
}
