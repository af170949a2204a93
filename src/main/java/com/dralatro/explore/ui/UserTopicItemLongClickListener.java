/*
 * Shows a dialog with two choices, reply and report, when a row of a user's topics is
 * long-pressed. UserTopicLongClickOptionListener receives the chosen option with the row position.
 * Returning true consumes the press, so the item click does not fire as well.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class UserTopicItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserTopicActivity activity;

    UserTopicItemLongClickListener(UserTopicActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("abc", "postion:" + position + " was long clicked!");
        String[] items = {"回复", "举报"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
        dialog.setItems(items, new UserTopicLongClickOptionListener(this, position));
        dialog.create();
        dialog.show();
        return true;
    }
}
