/*
 * Error callback for the apiClient.login call made by LoginResponseHandler. It reaches the
 * activity through owner.owner.owner and shows a toast telling the user to log in from the
 * top-left icon.
 */
package com.syvavel;

import android.widget.Toast;

final class LoginErrorListener implements com.android.volley.Response.ErrorListener {

    LoginErrorListener(LoginResponseHandler LoginResponseHandler) {
        owner = LoginResponseHandler;
    }

    final LoginResponseHandler owner;


    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Toast.makeText(owner.owner.owner.getApplicationContext(), "点击左上角图标登录",
                Toast.LENGTH_SHORT).show();
    }
}
