/*
 * Cancel button of MeSet's exit dialog: dismisses the dialog and leaves the activity running.
 */
package com.syvavel;

import android.view.View;

class ExitCancelClick implements View.OnClickListener {

	final MeSet owner;
	
	ExitCancelClick(MeSet owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {

		owner.exitDialog.dismiss();
	}
}
