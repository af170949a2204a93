/*
 * Handler for the detail screen's playback ticks: each message with what 1 advances playPosition
 * by one and, once it is non-negative, runs both play animations and hides the play button.
 */
package com.dralatro.AlarmClock.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MediaDetailHandler extends Handler {
	final MediaDetailActivity activity;

	MediaDetailHandler(MediaDetailActivity mediadetailactivity) {
		activity = mediadetailactivity;
	}

	   @Override
	   public final void handleMessage(Message message) {
	        switch (message.what) {
	        default:
	            break;
	        case 1:
	            activity.playPosition++;
	            // Starting from -1, the first tick gives 0 and starts the animations; a start of
	            // -2 would need two ticks.
	            if (activity.playPosition >= 0) {
	                activity.playAnimation();
	                activity.playZoonOutAnimation();
	                if (activity.playButton != null)
	                    activity.playButton.setVisibility(View.INVISIBLE);
	            }
	            break;
	        }
	        
	        // Every message, including unknown ones, is still passed on to Handler's own handling.
	        super.handleMessage(message);
	        }
	
}
