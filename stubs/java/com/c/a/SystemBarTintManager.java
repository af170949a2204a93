/*
 * Stand-in name for systembartint's SystemBarTintManager (served
 * com.readystatesoftware.systembartint:systembartint 1.0.3): enableStatusBarTint() turns the
 * status bar tint on, setStatusBarTintRes(resId) sets its colour from a resource.
 */
package com.c.a;

import android.app.Activity;

public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

	public SystemBarTintManager(Activity activity) {
		super(activity);
	}

	public void enableStatusBarTint() {
		setStatusBarTintEnabled(true);
	}

	public void setStatusBarTintRes(int resId) {
		setStatusBarTintResource(resId);
	}
}
