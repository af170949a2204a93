package com.syvavel;

import android.widget.Toast;

final class LoginErrorListener implements com.android.a.r.a_2 {

    LoginErrorListener(LoginResponseHandler LoginResponseHandler) {
        owner = LoginResponseHandler;
    }

    final LoginResponseHandler owner;


    @Override
    public final void a(com.android.a.w volleyError) {
        // Any error from the second login shows this login hint; the error itself is not logged.
        Toast.makeText(owner.owner.owner.getApplicationContext(), "点击左上角图标登录",
                0).show();
    }
}
