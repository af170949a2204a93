/*
 * After a successful account login, closes the loading dialog and keyboard when a dialog exists.
 * It then hands the raw response to Land's afterLoginSuccess without checking its content.
 */
package com.syvavel;

import com.android.volley.Response;

final class AccountLoginResponseListener implements Response.Listener<String> {

    final LoginButtonClick activity;

    AccountLoginResponseListener(LoginButtonClick activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (activity.land.loadingDialog != null) {
            activity.land.loadingDialog.dismiss();
            activity.land.closeImm();
        }
        activity.land.afterLoginSuccess(response);
    }
}
