package com.dralatro.explore.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of DetailsActivity's login prompt; it only closes the dialog.
 */
final class DetailsLoginCancelListener implements View.OnClickListener {
	final AlertDialog dialog;

	DetailsLoginCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
