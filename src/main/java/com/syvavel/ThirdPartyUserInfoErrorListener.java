/*
 * Shows a login-failed toast when the avatar download started by ThirdPartyUserInfoListener fails;
 * in this chain the server login is sent only after a successful download.
 */
package com.syvavel;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ThirdPartyUserInfoErrorListener implements Response.ErrorListener {
    final ThirdPartyUserInfoListener parent;

    ThirdPartyUserInfoErrorListener(ThirdPartyUserInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(parent.activity, "登录失败...", Toast.LENGTH_SHORT).show();
    }
}
