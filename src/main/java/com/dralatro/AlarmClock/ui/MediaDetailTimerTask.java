/*
 * Timer task that, on each run while the activity's playing flag is set, sends a message with what
 * 1 to the activity's updateHandler.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Message;

import java.util.TimerTask;

final class MediaDetailTimerTask
	extends TimerTask 
{
	final MediaDetailActivity activity;

	MediaDetailTimerTask(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	
	@Override
	public final void run() 
	{
		if (activity.playing) {
			// The timer thread only sends a message; the view work is left to updateHandler.
			Message message = new Message();
			message.what = 1;
			activity.updateHandler.sendMessage(message);
		}
	}

	
}
