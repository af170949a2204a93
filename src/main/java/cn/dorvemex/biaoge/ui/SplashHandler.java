/*
 * Dispatches the splash screen's delayed messages: code 1000 starts the automatic login and code
 * 1001 opens the guide. Each runs only while the activity's isActive flag is set, so a message
 * arriving while it is false is dropped.
 */
package cn.dorvemex.biaoge.ui;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashActivity owner;

    SplashHandler(SplashActivity activity) {
        super();
        this.owner = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                if (this.owner.isActive) {
                    SplashActivity.autoLogin(this.owner);
                }
                break;
            case 1001:
                if (this.owner.isActive) {
                    SplashActivity.goGuide(this.owner);
                }
        }

        super.handleMessage(msg);
    }
}
