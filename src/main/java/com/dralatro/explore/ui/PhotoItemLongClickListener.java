/*
 * Shows a two-option list dialog (reply, report) when an item in PhotoActivity's list is
 * long-pressed. The chosen option goes to PhotoLongPressListener along with the pressed position.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class PhotoItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final PhotoActivity activity;

    PhotoItemLongClickListener(PhotoActivity a) {
        activity = a;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("abc", "postion:" + position + " was long clicked!");
        AlertDialog.Builder builder;
        String[] dataSource = new String[]{
                "回复",
                "举报"};
        builder = new AlertDialog.Builder(activity);
        builder.setItems(dataSource, new PhotoLongPressListener(this, position));
        builder.create();
        builder.show();
        // Returning true marks the long press as consumed, so no normal item click follows it.
        return true;
    }
}
