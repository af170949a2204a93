/*
 * Touch handler for the record button that records while the button is held. A press while the
 * recorder is not prepared sets up the recorder, clears the clock and any earlier sound, and
 * starts recording. The isReset flag lets only one release act per press. A release before two
 * recorded seconds defers cleanup to RingTooShortRunnable, a normal release stops and shows the
 * sound player again, and a release with no recording running resets and shows the record dialog
 * unless sharing.
 */
package com.dralatro.AlarmClock.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

final class RingTouchListener
	implements android.view.View.OnTouchListener
{
	final CustomiseRingActivity activity;

	RingTouchListener(CustomiseRingActivity customisering1)
	{
		activity = customisering1;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
		{
			// When isPrepared is set, a press starts nothing.
			if (!activity.isPrepared)
			{
				activity.initRecorder();
				activity.initRecording();
				TextView textview = activity.chronometerView;
				CustomiseRingActivity customisering = activity;
				textview.setText(CustomiseRingActivity.formatTime(0L));
				activity.recordMaskView.setImageResource(R.drawable.alpha_down);
				activity.stopRecording();
				activity.deleteSound();
				activity.clearRecordState();
				// Clearing isReset arms the next ACTION_UP; further UP events before a new press
				// are ignored.
				activity.isReset = false;
				activity.startRecording();
				Log.d("ck", "ACTION_DOWN");
			}
		} else
		if (motionevent.getAction() == MotionEvent.ACTION_UP && !activity.isReset)
		{
			activity.isReset = true;
			activity.recordMaskView.setImageResource(R.drawable.alpha_normal);
			if (activity.recordSeconds < 2 && activity.isRecording)
			{
				// Recording keeps running during this one-second delay before the too-short
				// cleanup, e.g. a release at recordSeconds 1.
				activity.timerHandler.postDelayed(new RingTooShortRunnable(this), 1000L);
			} else
			if (activity.isRecording)
			{
				activity.stopRecording();
				activity.resetRecord();
				activity.reShowSoundPlayer();
				Log.d("ck", "ACTION_DOWN2");
			} else
			{
				activity.prepareShow();
				activity.stopRecording();
				activity.resetRecord();
				if (!activity.isSharing)
					activity.recordDialog.show();
				Log.d("ck", "ACTION_DOWN3");
			}
		}
		// Returning true consumes the press, which is what makes Android deliver the later
		// ACTION_UP to this listener.
		return true;
	}
}
