/*
 * Reopens the user database for the data source's subject id, then reloads the alarm list adapter
 * from the alarm store. Each step is skipped when its manager or store is null.
 */
package cn.dorvemex.biaoge.ui;

final class RefreshListTask implements Runnable {
    final MainActivity activity;

    RefreshListTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (activity.configManager != null) {
                activity.configManager.openUserDatabase(activity.dataSource.getSubjectId());
            }
            if (activity.alarmStore != null) {
                activity.alarmAdapter.setAlarms(activity.alarmStore.getAll());
                activity.alarmAdapter.notifyDataSetInvalidated();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
