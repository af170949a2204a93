/*
 * Bound to the main image of DetailsActivity, this listener logs each press and gets the vibrator
 * from the activity's system services.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

/**
 * Long press on the main image vibrates for 50 ms, then shows a one-entry dialog handled by
 * ImageLongClickDialogListener.
 */
final class ImageLongClickListener implements View.OnLongClickListener {
    final DetailsActivity activity;

    ImageLongClickListener(final DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View view) {
        Log.i("abc", "\u4e3b\u56fe\u7247\u7684\u957f\u6309\u76d1\u542c\u5668\u88ab\u89e6\u53d1");
        final String[] items = {
                "\u4e3e\u62a5"
        };
        ((Vibrator)this.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50L);
        // The builder takes the activity's context field, while the list long-click listeners pass
        // the activity itself.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
        builder.setItems(items, new ImageLongClickDialogListener(this));
        builder.create();
        builder.show();
        // Returning false leaves the long press unconsumed, so the view may still deliver a normal
        // click when the finger lifts.
        return false;
    }
}
