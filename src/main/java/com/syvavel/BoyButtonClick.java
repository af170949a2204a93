/*
 * Marks the boy choice on MeSet: boyButton grows to one fifth of the display height, owner.gender
 * becomes "男", and girlButton returns to the one-seventh height that MeSet.onCreate gives both
 * buttons.
 */
package com.syvavel;

import android.view.View;
import android.view.ViewGroup;

class BoyButtonClick implements View.OnClickListener {

	final MeSet owner;
	
	BoyButtonClick(MeSet owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// 更改大小
		ViewGroup.LayoutParams boylp = owner.boyButton.getLayoutParams();
	
		// On a 1920-pixel-tall display the chosen button gets 1920 / 5 = 384 pixels, while the
		// other gets 1920 / 7 = 274 after integer division.
		boylp.height = owner.getWindowManager().getDefaultDisplay().getHeight() / 5;

		owner.boyButton.setLayoutParams(boylp);
		// 返回性别
		owner.gender = "男";
		
		// 还原另外一个的大小
		ViewGroup.LayoutParams girllp = owner.girlButton.getLayoutParams();
		
		girllp.height = owner.getWindowManager().getDefaultDisplay().getHeight() / 7;
		
		owner.girlButton.setLayoutParams(girllp);
	}
}
