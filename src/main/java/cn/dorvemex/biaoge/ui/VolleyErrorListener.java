package cn.dorvemex.biaoge.ui;

import android.util.Log;

import com.dralatro.config.SessionManager;

final class VolleyErrorListener implements com.android.a.r.a_2 {
    final MainActivity activity;

    VolleyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.android.a.w value) {
        Log.d("ck", "" + value);
        // The error path also ends the request, as the success listener does.
        SessionManager.getInstance().onRequestFinished();
    }
}
