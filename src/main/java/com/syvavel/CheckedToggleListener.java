/*
 * Flips app.currentWeek on every check change, whatever isChecked says: 0 becomes 1 and 1 becomes
 * 0.
 */
package com.syvavel;

import android.widget.CompoundButton;

final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Me1 settings;

    CheckedToggleListener(Me1 settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.app.currentWeek = 1 - settings.app.currentWeek;
    }

}
