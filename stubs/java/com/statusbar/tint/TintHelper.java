/*
 * Stand-in name for systembartint's SystemBarTintManager (served
 * com.readystatesoftware.systembartint:systembartint 1.0.3): enableTint() turns the status bar
 * tint on, setTintColorResource(resId) sets its colour from a resource.
 */
package com.statusbar.tint;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class TintHelper extends SystemBarTintManager {

	public TintHelper(Activity activity) {
		super(activity);
	}

	public void enableTint() {
		setStatusBarTintEnabled(true);
	}

	public void setTintColorResource(int resId) {
		setStatusBarTintResource(resId);
	}
}
