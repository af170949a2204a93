/*
 * Stands in for Baidu map SDK start-up (com.baidu.mapapi, not served): nothing to start here.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
