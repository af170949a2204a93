/*
 * Dismisses the given dialog on click and does nothing else; the exitClick reference is stored but
 * never read here.
 */
package com.syvavel;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClick implements View.OnClickListener{
	final ExitDialogClick exitClick;
	final AlertDialog dialog;
	
	DialogDismissClick(final ExitDialogClick exitClick, final AlertDialog dialog) {
		super();
		this.exitClick = exitClick;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
        this.dialog.dismiss();
	}
}
