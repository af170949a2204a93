/*
 * Handles taps in PhotoChooseActivity's photo grid. Position 0 launches the camera with request
 * code 1. Any other position toggles the adapter's checked flag for that photo, shows or hides the
 * row's bt_choose marker, and adds or removes the photo's path in the activity's selectedPaths.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvemex.biaoge.R;

final class PhotoChooseItemClickListener implements
        AdapterView.OnItemClickListener {
    final PhotoChooseActivity activity;

    PhotoChooseItemClickListener(PhotoChooseActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The first cell opens the camera; the others toggle a photo's selection
        if (position == 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            activity.startActivityForResult(intent, 1);
        } else if (activity.adapter.checked[position - 1]) {
            activity.adapter.checked[position - 1] = false;
            view.findViewById(R.id.bt_choose).setVisibility(View.GONE);
            String path = activity.adapter.items.get(position);
            // The contains check means a path missing from selectedPaths is not removed and not
            // logged.
            if (activity.selectedPaths.contains(path)) {
                activity.selectedPaths.remove(path);
                Log.i("abc", activity.adapter.items.get(position) + "被删除");
            }
        } else {
            activity.adapter.checked[position - 1] = true;
            view.findViewById(R.id.bt_choose).setVisibility(View.VISIBLE);
            // add does not check for duplicates; a path is only added again if its checked flag
            // was false.
            activity.selectedPaths.add(activity.adapter.items.get(position));
            Log.i("abc", activity.adapter.items.get(position) + "被添加");
        }
    }
}
