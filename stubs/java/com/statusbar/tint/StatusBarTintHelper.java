/*
 * Stand-in name for systembartint's SystemBarTintManager (served
 * com.readystatesoftware.systembartint:systembartint 1.0.3): enableStatusBarTint(),
 * enableTint() and setStatusBarTintEnabled() turn the status bar tint on; setTintResource and
 * setStatusBarTintResource are the served ones.
 */
package com.statusbar.tint;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarTintHelper extends SystemBarTintManager {

	public StatusBarTintHelper(Activity activity) {
		super(activity);
	}

	public void enableStatusBarTint() {
		setStatusBarTintEnabled(true);
	}

	public void enableTint() {
		setStatusBarTintEnabled(true);
	}

	public void setStatusBarTintEnabled() {
		setStatusBarTintEnabled(true);
	}
}
