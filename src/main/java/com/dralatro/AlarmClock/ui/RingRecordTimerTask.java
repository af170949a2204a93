/*
 * Timer task that, on each run while isRecording is set, sends message 0x100 to the activity's
 * timerHandler so recording ticks are handled there and not on the timer thread.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Message;

import java.util.TimerTask;

final class RingRecordTimerTask
	extends TimerTask
{
	final CustomiseRingActivity activity;

	RingRecordTimerTask(CustomiseRingActivity customisering1)
	{
		activity = customisering1;
	}

	@Override
	public final void run()
	{
		if (activity.isRecording)
		{
			Message message = new Message();
			message.what = 0x100;
			activity.timerHandler.sendMessage(message);
		}
	}
}
