/*
 * When the ripple animation on its view completes, opens AlarmClockActivity through the fragment;
 * the fragment must be attached, since getActivity supplies the intent's context.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Intent;

import com.andexert.library.RippleView;

final class OpenAlarmClockListener implements RippleView.OnRippleCompleteListener
{

	final Fragmenttwo fragment;

	OpenAlarmClockListener(Fragmenttwo fragmenttwo)
	{
		fragment = fragmenttwo;
	}

	@Override
	public final void onComplete(RippleView rippleView)
	{
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), com.dralatro.explore.ui.AlarmClockActivity.class);
		fragment.startActivity(intent);
	}

}
