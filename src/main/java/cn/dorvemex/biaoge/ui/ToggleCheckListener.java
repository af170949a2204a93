/*
 * Ignores the button's new checked state and sets the application's currentWeek to 1 - now, so 0
 * becomes 1 and 1 becomes 0. Any other value is not toggled; for example, 3 becomes -2.
 */
package cn.dorvemex.biaoge.ui;

import android.widget.CompoundButton;

import cn.dorvemex.biaoge.application.SuperScheduleApplication;

final class ToggleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

	final Fragmentfour fragment;

	ToggleCheckListener(Fragmentfour fragmentfour)
	{
		fragment = fragmentfour;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
	{
		int now = SuperScheduleApplication.getInstance().currentWeek;
		SuperScheduleApplication.getInstance().setCurrentWeek(1 - now);
	}

}
