/*
 * Handles the delete button for one MyTitleAdapter row. It shows a confirmation dialog with a
 * custom layout and wires cancel to MyTitleDeleteCancelListener and confirm to
 * MyTitleDeleteConfirmListener. Both receive this listener, through which they reach the adapter
 * and row position.
 */
package com.dralatro.explore.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

class MyTitleDeleteClickListener implements View.OnClickListener {
    final MyTitleAdapter adapter;
    final int position;

    MyTitleDeleteClickListener(MyTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = new AlertDialog.Builder(this.adapter.context).create();
        // The dialog is shown first so that the custom layout set next replaces the AlertDialog's
        // own content rather than being overwritten when it first appears.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_explore);
        ((TextView) dialog.getWindow().findViewById(R.id.txt_title)).setText("确定删除这个主题？");
        dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new MyTitleDeleteCancelListener(this, dialog));
        dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new MyTitleDeleteConfirmListener(this, dialog));
    }
}
