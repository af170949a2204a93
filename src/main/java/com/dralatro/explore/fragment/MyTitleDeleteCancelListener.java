package com.dralatro.explore.fragment;

import android.app.AlertDialog;
import android.view.View;

class MyTitleAdapter$2$1 implements View.OnClickListener {
    final AlertDialog dialog;
    final MyTitleAdapter$2 owner;

    MyTitleAdapter$2$1(MyTitleAdapter$2 owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel path: only closes the dialog, so nothing is deleted.
        this.dialog.dismiss();
    }
}
