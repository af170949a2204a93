package com.dralatro.AlarmClock.ui;

import android.media.MediaPlayer;

import cn.dorvemex.biaoge.R;

final class MediaDetailPlayListener
	implements android.media.MediaPlayer.OnCompletionListener 
{

	MediaDetailPlayListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	@Override
	public final void onCompletion(MediaPlayer newmplayer) 
	{
		// Acts only when playback has stopped while the button was hidden (4), and restores the
		// background, the button and the play icon.
		if (!newmplayer.isPlaying() && activity.playButton != null
				&& activity.playButton.getVisibility() == 4) {
			activity.progressBar.setVisibility(8);
			activity.backgroundView.setVisibility(0);
			activity.playButton.setVisibility(0);
			activity.playButton.setImageResource(R.drawable.ic_ring_play);
		}
	}
	
	final MediaDetailActivity activity;

	
}
