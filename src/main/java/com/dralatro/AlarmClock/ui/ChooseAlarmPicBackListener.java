/*
 * Finishes the picture-chooser activity passed in at construction once the ripple animation on its
 * back control has completed.
 */
package com.dralatro.AlarmClock.ui;

import com.andexert.library.RippleView;

final class ChooseAlarmPicBackListener implements RippleView.OnRippleCompleteListener
    {
        final ChooseAlarmPicActivity activity;
        
        ChooseAlarmPicBackListener(ChooseAlarmPicActivity chooseActivity)
        {
            activity = chooseActivity;
        }

		@Override
		public void onComplete(RippleView rippleView) {
			activity.finish();
		}
    }
