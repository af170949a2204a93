/*
 * Tracks a single selection in the picture grid of ChooseAlarmPicActivity2 through three fields:
 * placeholderView (the shown bt_choose marker), selectedPosition and the static chosenPicPath. A
 * tap either marks a first item, moves the mark to another item, or clears it when the marked item
 * is tapped again.
 */
package com.dralatro.AlarmClock.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.dorvemex.biaoge.R;

final class ChooseAlarmPic2ItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseAlarmPicActivity2 activity;

    ChooseAlarmPic2ItemClickListener(final ChooseAlarmPicActivity2 activity0) {
        activity = activity0;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // placeholderView is null only before the first tap. After a clear it stays set but
        // hidden, with selectedPosition at -1, so the next tap on any item takes the middle
        // branch.
        if (activity.placeholderView == null) {
            activity.placeholderView = view.findViewById(R.id.bt_choose);
            activity.placeholderView.setVisibility(View.VISIBLE);
            ChooseAlarmPicActivity2.chosenPicPath = activity.picFilePaths.get(position);
            activity.selectedPosition = position;
        } else if (activity.placeholderView != null && activity.selectedPosition != position) {
            activity.placeholderView.setVisibility(View.GONE);
            activity.placeholderView = view.findViewById(R.id.bt_choose);
            activity.placeholderView.setVisibility(View.VISIBLE);
            ChooseAlarmPicActivity2.chosenPicPath = activity.picFilePaths.get(position);
            activity.selectedPosition = position;
        } else {
            // Reached only on a second tap of the item that is already marked.
            activity.placeholderView.setVisibility(View.GONE);
            ChooseAlarmPicActivity2.chosenPicPath = null;
            activity.selectedPosition = -1;
        }
    }
}
