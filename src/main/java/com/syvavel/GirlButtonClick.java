/*
 * Marks the girl choice on MeSet: girlButton grows to one fifth of the display height,
 * owner.gender becomes "女", and boyButton shrinks back to one seventh.
 */
package com.syvavel;

import android.view.View;
import android.view.ViewGroup;

class GirlButtonClick implements View.OnClickListener {

	final MeSet owner;
	
	GirlButtonClick(MeSet owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// 更改大小
		ViewGroup.LayoutParams Girllp = owner.girlButton.getLayoutParams();
		
		// For example, on a 1280-pixel-tall display this gives 1280 / 5 = 256 pixels, against 1280
		// / 7 = 182 for the other button.
		Girllp.height = owner.getWindowManager().getDefaultDisplay().getHeight() / 5;
		
		owner.girlButton.setLayoutParams(Girllp);
		// 返回性别
		owner.gender = "女";
		
		// 更改另外一个的大小
		ViewGroup.LayoutParams boylp = owner.boyButton.getLayoutParams();
		
		boylp.height = owner.getWindowManager().getDefaultDisplay().getHeight() / 7;
		
		owner.boyButton.setLayoutParams(boylp);
	}
}
