/*
 * Stands in for Umeng social's sign-in service (com.umeng.socialize.controller, not served). There
 * is no QQ, WeChat or Sina here: sign-in completes at once with a local identity, so the app's own
 * third-party login goes on to its server.
 * doOauthVerify gives the listener onStart and then onComplete with "uid" and "openid"
 * (<platform>_<id made once per install>), a fresh "access_token" (also as "access_key") and
 * "expires_in". getPlatformInfo gives the user info in each platform's keys: QQ screen_name,
 * gender (男), profile_image_url; Sina screen_name, gender ("1"), profile_image_url; WeChat
 * nickname, sex ("1"), headimgurl. The picture address is the system property
 * biaoge.umeng.avatar, else <ServerUrls.fileBase>umeng_avatar.png on the app's server.
 * Listeners are called on the main thread.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dralatro.net.ServerUrls;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	UMSocialService() {
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		final Bundle value = new Bundle();
		String uid = localUid(context, platform);
		String token = UUID.randomUUID().toString().replace("-", "");
		value.putString("uid", uid);
		value.putString("openid", uid);
		value.putString("access_token", token);
		value.putString("access_key", token);
		value.putString("expires_in", "7776000");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onComplete(value, platform);
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		String uid = localUid(context, platform);
		String avatar = System.getProperty("biaoge.umeng.avatar", ServerUrls.fileBase + "umeng_avatar.png");
		String name = uid.substring(uid.length() - 4);
		final Map<String, Object> data = new HashMap<String, Object>();
		data.put("uid", uid);
		data.put("openid", uid);
		if (platform == SHARE_MEDIA.WEIXIN) {
			data.put("nickname", "微信用户" + name);
			data.put("sex", "1");
			data.put("headimgurl", avatar);
		} else if (platform == SHARE_MEDIA.SINA) {
			data.put("screen_name", "微博用户" + name);
			data.put("gender", "1");
			data.put("profile_image_url", avatar);
		} else {
			data.put("screen_name", "QQ用户" + name);
			data.put("gender", "男");
			data.put("profile_image_url", avatar);
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				listener.onComplete(200, data);
			}
		});
	}

	private static String localUid(Context context, SHARE_MEDIA platform) {
		SharedPreferences prefs = context.getSharedPreferences("umeng_local_identity",
				Context.MODE_PRIVATE);
		String installId = prefs.getString("install_id", null);
		if (installId == null) {
			installId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			prefs.edit().putString("install_id", installId).commit();
		}
		return platform.name().toLowerCase() + "_" + installId;
	}
}
