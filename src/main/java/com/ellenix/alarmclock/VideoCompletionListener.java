package com.ellenix.alarmclock;

import android.media.MediaPlayer;

/**
 * Starts the video tone again from the beginning, so it loops like a sound tone until Stop or
 * Snooze.
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final AlarmScreen activity;

	VideoCompletionListener(AlarmScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.videoView.seekTo(0);
		activity.videoView.start();
	}
}
