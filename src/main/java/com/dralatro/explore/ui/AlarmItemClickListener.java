/*
 * Opens the details screen for a tapped alarm row. The row's AlarmItem goes into a Bundle under
 * "ALARM_ITEM", and AlarmDetailsActivity is started for a result with request code 1.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.AlarmItem;

final class AlarmItemClickListener
        implements AdapterView.OnItemClickListener {

    final AlarmClockActivity activity;

    AlarmItemClickListener(AlarmClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds AlarmItem objects; any other item type throws
        // ClassCastException.
        AlarmItem alarm = (AlarmItem)(parent.getAdapter().getItem(position));
        // The position is stored in a static field of AlarmClockActivity, so each click overwrites
        // the previous one.
        AlarmClockActivity.pendingPosition = position;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ALARM_ITEM", alarm);
        intent.setClass(activity, AlarmDetailsActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }
}
