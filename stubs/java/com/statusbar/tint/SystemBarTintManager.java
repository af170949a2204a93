/*
 * Stand-in name for systembartint's SystemBarTintManager (served
 * com.readystatesoftware.systembartint:systembartint 1.0.3): setStatusBarTintEnabled() turns the
 * status bar tint on; setTintResource is the served one.
 */
package com.statusbar.tint;

import android.app.Activity;

public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

	public SystemBarTintManager(Activity activity) {
		super(activity);
	}

	public void setStatusBarTintEnabled() {
		setStatusBarTintEnabled(true);
	}
}
