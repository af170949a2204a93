/*
 * Selects the right switch on Me2. Only when genderIndex is 0 does it highlight rightSwitch, dim
 * leftSwitch, flip genderIndex to 1, show boybmp, and store "男" in both owner.gender and
 * app.schoolName. A tap on the side that is already selected does nothing.
 */
package com.syvavel;

import android.graphics.Color;
import android.view.View;

import cn.dorvemex.biaoge.R;

class RightSwitchClick implements View.OnClickListener {

	final Me2 owner;
	
	RightSwitchClick(Me2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.genderIndex == 0) {
			
			owner.rightSwitch.setBackgroundResource(R.drawable.right_while_borde_rounded_focused);
			owner.rightSwitch.setTextColor(Color.rgb(42, 200, 239));
			owner.leftSwitch.setBackgroundResource(R.drawable.left_while_borde_rounded);
			owner.leftSwitch.setTextColor(Color.rgb(0, 157, 196));
			
			owner.genderIndex = 1 - owner.genderIndex;
			owner.avatarView.setImageResource(R.drawable.boybmp);
			owner.gender = "男";
			owner.app.schoolName = owner.gender;
		}
	}
}
