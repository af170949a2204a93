/*
 * Nested classes mirror R's layout, id, string and drawable groups, so this package names its
 * resources through ResourceIds. Each constant holds the R value of the same name.
 */
package com.ellenix.alarmclock;

import cn.dorvemex.biaoge.R;

/**
 * The app's resource ids under the names this package uses; each one is the R value.
 */
final class ResourceIds {

	/**
	 * Holds only constants; the private constructor keeps the class from being created.
	 */
	private ResourceIds() {
	}

	static final class layout {
		/**
		 * A new resource needs its R entry first, then a constant here with the same name.
		 */
		static final int ring_alarmactiviy_layout = R.layout.ring_alarmactiviy_layout;
	}

	static final class id {
		static final int AlarmTime = R.id.AlarmTime;
		static final int AlarmVideo = R.id.AlarmVideo;
		static final int AlarmPic = R.id.AlarmPic;
		static final int ll_bg_id = R.id.ll_bg_id;
		static final int xiaoshui = R.id.xiaoshui;
		static final int stopAlarm = R.id.stopAlarm;
	}

	static final class string {
		static final int alarmCanceled = R.string.alarmCanceled;
		static final int label_snoozing = R.string.label_snoozing;
	}

	static final class drawable {
		static final int ic_launcher = R.drawable.ic_launcher;
		static final int view_touch_selector = R.drawable.view_touch_selector;
	}
}
