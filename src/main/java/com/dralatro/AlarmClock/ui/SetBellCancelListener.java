/*
 * Ends the bell setting screen by calling its finishWithResult with false once the cancel
 * control's ripple completes; the activity is fixed at construction.
 */
package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class SetBellCancelListener implements RippleView.OnRippleCompleteListener
    {
        final SetBellActivity activity;
        
        SetBellCancelListener(SetBellActivity setbellactivity)
        {
            activity = setbellactivity;
        }
        
        @Override
        public void onComplete(RippleView rippleView)
        {
            activity.finishWithResult(false);
        }
    }
