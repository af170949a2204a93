/*
 * Handles the confirm button of a login prompt. It dismisses the dialog, then starts Land with
 * IS_TO_MAO set to true through startActivityForResult with request code 1, so the result comes
 * back to this fragment.
 */
package com.dralatro.explore.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.syvavel.Land;

class MyMessageLoginConfirmListener implements View.OnClickListener {
    final MyMessageFragment fragment;
    final AlertDialog dialog;

    MyMessageLoginConfirmListener(MyMessageFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("IS_TO_MAO", true);
        intent.setClass(this.fragment.getActivity(), Land.class);
        this.fragment.startActivityForResult(intent, 1);
    }
}
