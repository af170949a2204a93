/*
 * When the confirm control's ripple completes, opens CustomiseRingActivity if the activity's
 * application object has startYear equal to 1, and otherwise asks the online media activity to
 * show its hint.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;

import com.andexert.library.RippleView;

final class OnlineMediaOkListener implements RippleView.OnRippleCompleteListener
    {
        final OnlineMediaActivity activity;
        
        OnlineMediaOkListener(OnlineMediaActivity apractice)
        {
            activity = apractice;
        }
        
        @Override
        public void onComplete(RippleView rippleView)
        {
        	if(activity.app.startYear == 1)
        	{
        		Intent intentCustomise = new Intent(activity,CustomiseRingActivity.class);
        		activity.startActivity(intentCustomise);
        	}
        	else 
        	{
				activity.showHint();
			}
        }
    }
