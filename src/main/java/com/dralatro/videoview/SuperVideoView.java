package com.dralatro.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the size its layout gives it instead of shrinking to the video's aspect
 * ratio, so the screens can size the preview through its LayoutParams.
 */
public class SuperVideoView extends VideoView {

	public SuperVideoView(Context context) {
		super(context);
	}

	public SuperVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuperVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
