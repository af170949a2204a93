/*
 * Broadcast receiver that reloads the main activity's alarm list from the alarm store on any
 * broadcast it gets, whatever the intent holds.
 */
package cn.dorvemex.biaoge.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final MainActivity activity;

    RefreshReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the adapter is null-checked, so alarmStore must already be set whenever an adapter
        // exists.
        if (activity.alarmAdapter != null) {
            activity.alarmAdapter.setAlarms(activity.alarmStore.getAll());
            activity.alarmAdapter.notifyDataSetInvalidated();
        }
    }
}
