/*
 * Handles taps on the picture grid of ChooseAlarmPicActivity, whose position 0 starts the camera
 * and whose later positions map to picFilePaths shifted by one. The selection is kept in
 * placeholderView, selectedPosition and the static chosenPicPath, using the same mark, move or
 * clear steps as the second chooser.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvemex.biaoge.R;

final class ChooseAlarmPicItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseAlarmPicActivity activity;

    ChooseAlarmPicItemClickListener(final ChooseAlarmPicActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on position 0 launches the image capture action with request code 1 and then still
        // goes through the marking steps below.
        if (position == 0) {
            Intent startCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            activity.startActivityForResult(startCamera, 1);
        }
        int previousPos = activity.selectedPosition;
        if (activity.placeholderView == null) {
            activity.placeholderView = view.findViewById(R.id.bt_choose);
            activity.placeholderView.setVisibility(View.VISIBLE);
            // Position 0 is the camera cell, so only later positions set a path, and tapping
            // position 0 leaves chosenPicPath as it was. Example: position 3 stores
            // picFilePaths.get(2).
            if (position > 0)
                ChooseAlarmPicActivity.chosenPicPath = activity.picFilePaths.get(position - 1);
            activity.selectedPosition = position;
        } else if (activity.placeholderView != null && activity.selectedPosition != position) {
            activity.placeholderView.setVisibility(View.GONE);
            activity.placeholderView = view.findViewById(R.id.bt_choose);
            activity.placeholderView.setVisibility(View.VISIBLE);
            if (position > 0)
                ChooseAlarmPicActivity.chosenPicPath = activity.picFilePaths.get(position - 1);
            activity.selectedPosition = position;
        } else {
            // A second tap on the marked cell clears the path and sets selectedPosition to -1,
            // leaving the now hidden marker in placeholderView.
            activity.placeholderView.setVisibility(View.GONE);
            ChooseAlarmPicActivity.chosenPicPath = null;
            activity.selectedPosition = -1;
        }
    }
}
