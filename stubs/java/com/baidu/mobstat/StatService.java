/*
 * Stands in for Baidu mobile statistics (com.baidu.mobstat, not served): an event is written to
 * the log instead of being sent.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("StatService", "event " + eventId + ": " + label);
	}
}
