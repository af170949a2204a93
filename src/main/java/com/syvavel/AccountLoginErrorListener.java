/*
 * Handles a failed account login sent from LoginButtonClick: any Volley error is reported as a
 * wrong account or password, and the pending login state on its Land screen is undone.
 */
package com.syvavel;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AccountLoginErrorListener implements Response.ErrorListener {

    final LoginButtonClick activity;

    AccountLoginErrorListener(LoginButtonClick activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.land.getApplicationContext(), "帐号或密码错误", Toast.LENGTH_SHORT).show();
        // The dialog is dismissed and the keyboard closed only when a loading dialog exists.
        if (activity.land.loadingDialog != null) {
            activity.land.loadingDialog.dismiss();
            activity.land.closeImm();
        }
        // userId is cleared to null so the failed id is not kept.
        activity.land.app.userId = null;
    }

}
