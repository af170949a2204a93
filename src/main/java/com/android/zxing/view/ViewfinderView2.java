package com.android.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.dorvemex.biaoge.R;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the scanning
 * animation.
 * 
 */
public final class ViewfinderView2 extends View {

	private static final int[] laserAlphas = new int[] { 0x00, 0x40, 0x80,
			0xC0, 0xFF, 0xC0, 0x80, 0x40 };
	private static final long ANIMATION_DELAY = 100L;

	private final Paint paint;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;

	private Bitmap resultBitmap;

	private Collection<ResultPoint> possibleResultPoints;
	private Matrix scaleMatrix = null;
	private Bitmap scanBitmap = null;
	private Bitmap scaledBitmap = null;
	private int scanLineY = 0;
	/**
	 * Field initializers run after super(), so getResources() already works here.
	 */
	int screenHeight = getResources().getDisplayMetrics().heightPixels;
	int screenWidth = getResources().getDisplayMetrics().widthPixels;
	int top = 0;
	int left = 0;
	/**
	 * These are shared by every instance and are written by setBounds.
	 */
	static int bottom;
	static int right;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.white);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resources.getColor(R.color.possible_result_points);
		possibleResultPoints = new HashSet<ResultPoint>(5);
		scanBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.scanning);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The frame spans (left, top) to (right, bottom). right must exceed left before the first
		// draw, because the scan image is scaled by frame width over image width.
		Rect frame = new Rect(left, top, right, bottom);
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);

		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(0xFF);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// Draw a two pixel solid border along the framing rect
			paint.setColor(frameColor);
			canvas.drawRect(frame.left, frame.top, frame.right + 2,
					frame.top + 2, paint);
			canvas.drawRect(frame.left, frame.top + 2, frame.left + 2,
					frame.bottom - 2, paint);

			canvas.drawRect(frame.right - 2, frame.top, frame.right + 2,
					frame.bottom - 2, paint);
			canvas.drawRect(frame.left, frame.bottom - 2, frame.right + 2,
					frame.bottom + 2, paint);

			paint.setColor(0xFF2AC8EF);
			scaleMatrix = new Matrix();
			scaleMatrix.reset();
			float scale = (float) (frame.right - frame.left)
					/ (float) scanBitmap.getWidth();
			scaleMatrix.postScale(scale, scale);// 缩放

			scaledBitmap = Bitmap.createBitmap(scanBitmap, 0, 0,
					scanBitmap.getWidth(), scanBitmap.getHeight(), scaleMatrix,
					true);
			canvas.drawBitmap(scaledBitmap, frame.left, frame.top + scanLineY,
					paint);

			// Example: with top 0 and bottom 600, the scan image wraps once scanLineY reaches 590,
			// after 118 frames.
			scanLineY += 5;
			if (frame.top + scanLineY >= frame.bottom - 13) {
				scanLineY = 0;
			}

			// Request another update at the animation interval, repainting
			// only the framing rect.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}

	/**
	 * This changes the frame of all instances at once. No redraw is requested, so the new size
	 * shows on the next onDraw.
	 */
	public static void setBounds(int right, int bottom) {
		ViewfinderView2.right = right;
		ViewfinderView2.bottom = bottom;
	}

}
