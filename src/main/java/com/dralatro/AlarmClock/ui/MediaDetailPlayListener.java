/*
 * Completion callback for the detail player that restores the idle view once playback stops: it
 * hides the spinner, shows the background and play button and resets the button to its play icon.
 */
package com.dralatro.AlarmClock.ui;

import android.media.MediaPlayer;
import android.view.View;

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
		// An INVISIBLE play button marks the playing state that MediaDetailHandler sets; if the
		// button is in any other state, nothing changes.
		if (!newmplayer.isPlaying() && activity.playButton != null
				&& activity.playButton.getVisibility() == View.INVISIBLE) {
			activity.progressBar.setVisibility(View.GONE);
			activity.backgroundView.setVisibility(View.VISIBLE);
			activity.playButton.setVisibility(View.VISIBLE);
			activity.playButton.setImageResource(R.drawable.ic_ring_play);
		}
	}
	
	final MediaDetailActivity activity;

	
}
