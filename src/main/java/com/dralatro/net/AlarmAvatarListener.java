package com.dralatro.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ellenix.alarmclock.Alarm;

/**
 * Avatar of an alarm row (ApiClient.loadAvatar): the loaded picture is kept in colour and in
 * gray on the alarm, and the one that matches the alarm is shown. A failed load shows the
 * default avatar, as loadAvatar does offline.
 */
final class AlarmAvatarListener implements ImageLoader.ImageListener {
	final ApiClient api;

	final ImageView imageView;
	final Alarm alarm;

	AlarmAvatarListener(ApiClient api, ImageView imageView, Alarm alarm) {
		this.api = api;
		this.imageView = imageView;
		this.alarm = alarm;
	}

	@Override
	public final void onResponse(ImageLoader.ImageContainer result, boolean isImmediate) {
		// The first call comes at once with no bitmap while the load is still running.
		Bitmap bitmap = result.getBitmap();
		if (bitmap != null && imageView != null) {
			ApiClient.applyGrayscaleAvatar(imageView, alarm, bitmap);
		}
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (imageView != null) {
			Bitmap bitmap = BitmapFactory.decodeResource(api.context.getResources(), R.drawable.ic_avater);
			ApiClient.applyGrayscaleAvatar(imageView, alarm, bitmap);
		}
	}
}
