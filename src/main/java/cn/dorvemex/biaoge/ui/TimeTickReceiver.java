package cn.dorvemex.biaoge.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

/**
 * Time tick, time or time-zone change: the title is set again, so it follows the day at midnight.
 */
final class TimeTickReceiver extends BroadcastReceiver {
    final DailyCourseActivity activity;

    TimeTickReceiver(DailyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.weekTitle.setText(activity.weekNames[DailyCourseActivity.getDayOfWeek(new Date())]);
    }
}
