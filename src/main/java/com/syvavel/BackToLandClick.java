/*
 * Leaves MeSet by starting Land and then finishing MeSet, so MeSet is removed from the back stack.
 */
package com.syvavel;

import android.content.Intent;
import android.view.View;

class BackToLandClick implements View.OnClickListener {

	final MeSet owner;
	
	BackToLandClick(MeSet owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, Land.class);
		owner.startActivity(intent);
		owner.finish();
	}
}
