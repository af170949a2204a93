/*
 * Copies a compound button's checked state into the enabled flag of the bell screen's alarm on
 * each change: checked sets it true, unchecked sets it false.
 */
package com.dralatro.AlarmClock.ui;

import android.widget.CompoundButton;

final class SetBellSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    @Override
	public void onCheckedChanged(CompoundButton view, boolean ischecked)
    {
        if (ischecked)
        {
            activity.alarm.enabled = true;
        }
        else
        {
            activity.alarm.enabled = false;
        }
    }

    final SetBellActivity activity;

    SetBellSwitchListener(SetBellActivity setbellactivity)
    {
        activity = setbellactivity;
    }
}
