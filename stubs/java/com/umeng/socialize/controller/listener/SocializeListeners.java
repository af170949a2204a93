/*
 * Stands in for Umeng social's listener interfaces (com.umeng.socialize.controller.listener, not
 * served): UMAuthListener gets the result of a sign-in, UMDataListener the platform user info.
 */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public final class SocializeListeners {

	private SocializeListeners() {
	}

	public interface UMAuthListener {

		void onStart(SHARE_MEDIA platform);

		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onError(SocializeException e, SHARE_MEDIA platform);

		void onCancel(SHARE_MEDIA platform);
	}

	public interface UMDataListener {

		void onStart();

		void onComplete(int status, Map<String, Object> data);
	}
}
