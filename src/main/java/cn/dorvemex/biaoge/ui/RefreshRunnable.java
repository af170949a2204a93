/*
 * Reloads the alarm adapter from the alarm store and invalidates the list. Both fields must be
 * non-null when this runs.
 */
package cn.dorvemex.biaoge.ui;

final class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.alarmAdapter.setAlarms(activity.alarmStore.getAll());
        activity.alarmAdapter.notifyDataSetInvalidated();
    }
}
