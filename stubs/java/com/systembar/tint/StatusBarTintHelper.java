/*
 * Stand-in name for systembartint's SystemBarTintManager (served
 * com.readystatesoftware.systembartint:systembartint 1.0.3): enableTint() turns the status bar
 * tint on; setTintResource is the served one.
 */
package com.systembar.tint;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarTintHelper extends SystemBarTintManager {

	public StatusBarTintHelper(Activity activity) {
		super(activity);
	}

	public void enableTint() {
		setStatusBarTintEnabled(true);
	}
}
