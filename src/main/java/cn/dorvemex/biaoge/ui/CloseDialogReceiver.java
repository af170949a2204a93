package cn.dorvemex.biaoge.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for CLOSE_SYSTEM_DIALOGS (home or recent apps pressed): closes the popups and dialogs
 * the main screen has open, so none is left over the table.
 */
final class CloseDialogReceiver extends BroadcastReceiver {
    final MainActivity activity;

    CloseDialogReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
            activity.menuPopup = null;
        }
        if (activity.tempPopup != null) {
            activity.tempPopup.dismiss();
            activity.tempPopup = null;
        }
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            activity.exitDialog = null;
        }
        if (activity.loginDialog != null) {
            activity.loginDialog.dismiss();
            activity.loginDialog = null;
        }
    }
}
