package com.dralatro.explore.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a page's spinner while its image loads in ImagePagerActivity and hides it when the load
 * ends; a failed load also says so in a toast.
 */
final class ImageLoadingProgressListener extends SimpleImageLoadingListener {
	final ImagePagerActivity.ImagePagerAdapter adapter;
	final ProgressBar spinner;

	ImageLoadingProgressListener(ImagePagerActivity.ImagePagerAdapter adapter, ProgressBar spinner) {
		this.adapter = adapter;
		this.spinner = spinner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		spinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		spinner.setVisibility(View.GONE);
		Toast.makeText(view.getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		spinner.setVisibility(View.GONE);
	}
}
