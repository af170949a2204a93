/*
 * Completes a third-party login: it sets Land's userId and password to empty strings, not null,
 * and hands the server response to afterLoginSuccess, as the account login path does.
 */
package com.syvavel;

import com.android.volley.Response;

final class ThirdPartyLoginResultListener implements Response.Listener<String> {

    final ThirdPartyLoginRequestListener parent;

    ThirdPartyLoginResultListener(ThirdPartyLoginRequestListener parent) {
        this.parent = parent;
    }


    @Override
    public void onResponse(String response) {
        parent.parent.activity.app.userId = "";
        parent.parent.activity.password = "";
        parent.parent.activity.afterLoginSuccess(response);
    }

}
