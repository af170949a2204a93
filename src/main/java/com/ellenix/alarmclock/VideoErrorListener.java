package com.ellenix.alarmclock;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

/**
 * A video tone that cannot be played is hidden instead of showing the system error dialog.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final AlarmScreen activity;

	VideoErrorListener(AlarmScreen activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("TAG", "alarm video error " + what + "," + extra + ": " + activity.toneUri);
		activity.videoView.stopPlayback();
		activity.videoView.setVisibility(View.GONE);
		return true;
	}
}
