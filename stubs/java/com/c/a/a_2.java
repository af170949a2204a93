/*
 * Stand-in name for systembartint's SystemBarTintManager (served
 * com.readystatesoftware.systembartint:systembartint 1.0.3): a() turns the status bar tint on,
 * a(color) sets its colour, b(resId) sets it from a colour resource.
 */
package com.c.a;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class a_2 extends SystemBarTintManager {

	public a_2(Activity activity) {
		super(activity);
	}

	public void a() {
		setStatusBarTintEnabled(true);
	}

	public void a(int color) {
		setStatusBarTintColor(color);
	}

	public void b(int resId) {
		setStatusBarTintResource(resId);
	}
}
