/*
 * Stands in for Umeng social's shake service (com.umeng.socialize.sensor.controller, not served):
 * the code only lets go of the shake listener of a screen.
 */
package com.umeng.socialize.sensor.controller;

import android.app.Activity;

public interface UMShakeService {

	void unregisterShakeListener(Activity activity);
}
