/*
 * Confirm button of MeSet's exit dialog: dismisses the dialog first, then finishes the MeSet
 * activity.
 */
package com.syvavel;

import android.view.View;

class ExitConfirmClick implements View.OnClickListener {

	final MeSet owner;
	
	ExitConfirmClick(MeSet owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {

		owner.exitDialog.dismiss();

		owner.finish();
	}
}
