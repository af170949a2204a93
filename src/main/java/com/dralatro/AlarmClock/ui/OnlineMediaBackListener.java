/*
 * Finishes the online media activity given at construction when the ripple animation on its back
 * control completes; it keeps no other state.
 */
package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class OnlineMediaBackListener implements RippleView.OnRippleCompleteListener
    {
        final OnlineMediaActivity activity;
        
        OnlineMediaBackListener(OnlineMediaActivity apractice)
        {
            activity = apractice;
        }
        
        @Override
        public void onComplete(RippleView rippleView)
        {
        	activity.finish();
        }
    }
