/*
 * Reacts to the on/off toggle of one alarm row. It reads that row's view holder from the button's
 * tag and recolors the row text black or gray. It swaps the avatar between the alarm's original
 * and grayscale drawables and records the grayscale flag on the alarm. Finally it passes the new
 * enabled state to MainActivity by alarm id.
 */
package com.dralatro.AlarmClock.Adpater;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.ui.MainActivity;

import com.ellenix.alarmclock.Alarm;

/**
 *闹铃开关处理类
 */
final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final AlarmsAdpater adapter;

    AlarmSwitchListener(AlarmsAdpater adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // The tag is the AlarmViewHolder that getView stores on the switch, and its position field
        // picks the alarm from the adapter's list.
        AlarmsAdpater.AlarmViewHolder viewHolder = (AlarmsAdpater.AlarmViewHolder) compoundButton.getTag();
        ImageView imageView = viewHolder.picView;
        TextView timeView = viewHolder.timeView;
        TextView dayView = viewHolder.dayView;
        TextView nameView = viewHolder.nameView;
        Alarm alarm = adapter.alarms.get(viewHolder.position);

        if (isChecked)
        {
            timeView.setTextColor(0xFF000000);
            dayView.setTextColor(0xFF000000);
            nameView.setTextColor(0xFF000000);
            imageView.setImageDrawable(alarm.originalDrawable);
            alarm.grayscale = false;
        }
        else
        {
            timeView.setTextColor(0xFF888888);
            dayView.setTextColor(0xFF888888);
            nameView.setTextColor(0xFF888888);
            imageView.setImageDrawable(alarm.grayscaleDrawable);
            alarm.grayscale = true;
        }
        // The adapter must have been built with a MainActivity context, or this cast throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) adapter.context;
        mainActivity.setAlarmEnabled(alarm.id, isChecked);
    }
}
