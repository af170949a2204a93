/*
 * Click handler that only dismisses the AlertDialog it was built with; it also keeps the
 * NewsLoginCheckClickListener passed in.
 */
package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.view.View;

class PhotoClickDismissListener
		implements View.OnClickListener {

	final NewsLoginCheckClickListener listener;
	final AlertDialog dialog;
	
	PhotoClickDismissListener(NewsLoginCheckClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
