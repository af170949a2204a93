/*
 * Completion callback that brings back the play button with its play icon and hides the spinner
 * after playback stops, leaving the background view's visibility unchanged.
 */
package com.dralatro.AlarmClock.ui;

import android.media.MediaPlayer;
import android.view.View;

import cn.dorvemex.biaoge.R;

final class MediaDetailResetListener
	implements android.media.MediaPlayer.OnCompletionListener 
{

	MediaDetailResetListener(MediaDetailActivity mediadetailactivity)
	{
		activity = mediadetailactivity;
	}

	@Override
	public final void onCompletion(MediaPlayer newmlayer) 
	{
		// Acts only when the player has stopped and the button is still hidden from playback.
		if (!newmlayer.isPlaying() && activity.playButton != null
				&& activity.playButton.getVisibility() == View.INVISIBLE) {
			activity.playButton.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
			activity.playButton.setImageResource(R.drawable.ic_ring_play);
		}
	}

	final MediaDetailActivity activity;
	
}
