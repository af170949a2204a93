/*
 * Runs one second after a release that came before two recorded seconds: it shows a too-short
 * toast, stops and resets recording and deletes any partial sound file.
 */
package com.dralatro.AlarmClock.ui;

import android.util.Log;
import android.widget.Toast;

final class RingTooShortRunnable implements Runnable {
	final RingTouchListener touchListener;
	RingTooShortRunnable(RingTouchListener touchlistener) {
		touchListener = touchlistener;
	}
	@Override
	public final void run() {
		Toast.makeText(
		touchListener.activity.getApplicationContext(),
		"录制时间太短请重新录制", Toast.LENGTH_SHORT).show();
		touchListener.activity.stopRecording();
		touchListener.activity.resetRecord();
		if (touchListener.activity.soundFile != null
					&& touchListener.activity.soundFile.exists())
		touchListener.activity.soundFile.delete();
		Log.d("ck", "ACTION_DOWN1");
	}
}
