package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel handler: it only dismisses the dialog it was built with.
 */
class PhotoClickDismissListener
		implements View.OnClickListener {

	final PhotoClickListener listener;
	final AlertDialog dialog;
	
	PhotoClickDismissListener(PhotoClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
