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

import com.android.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the scanning
 * animation.
 * 
 */
public final class ViewfinderView extends View {

	private static final int[] laserAlphas = new int[] { 0x00, 0x40, 0x80,
			0xC0, 0xFF, 0xC0, 0x80, 0x40 };
	private static final long ANIMATION_DELAY = 100L;

	private final Paint paint;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int possibleResultColor;

	private Bitmap resultBitmap;
	private int resultPointCount;

	private Collection<ResultPoint> possibleResultPoints;
	private Matrix scaleMatrix = null;
	private Bitmap scanBitmap = null;
	private Bitmap scaledBitmap = null;
	private int scanLineY = 0;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.white);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		possibleResultColor = resources.getColor(R.color.possible_result_points);
		resultPointCount = 0;
		possibleResultPoints = new HashSet<ResultPoint>(5);
		scanBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.scanning);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The framing rect comes from the CameraManager singleton and must be non-null, since its
		// fields are read directly.
		Rect frame = CameraManager.get()
				.getFramingRect();
		// The drawn frame widens the framing rect by 25 px on each side and raises its top by 200
		// px. The bottom stays. Example: (100, 400, 500, 800) becomes (75, 200, 525, 800).
		Rect frame2 =new Rect(frame.left - 25, frame.top - 200, frame.right + 25, frame.bottom);

		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four bands cover everything outside frame2. The right and bottom bands start one
		// pixel past the edge.
		canvas.drawRect(0, 0, width, frame2.top, paint);
		canvas.drawRect(0, frame2.top, frame2.left, frame2.bottom + 1, paint);
		canvas.drawRect(frame2.right + 1, frame2.top, width, frame2.bottom + 1, paint);
		canvas.drawRect(0, frame2.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(0xFF);
			canvas.drawBitmap(resultBitmap, frame2.left, frame2.top, paint);
		} else {

			// Draw a two pixel solid border along the framing rect
			paint.setColor(frameColor);
			canvas.drawRect(frame2.left, frame2.top, frame2.right + 2,
					frame2.top + 2, paint);//上边
			canvas.drawRect(frame2.left, frame2.top + 2, frame2.left + 2,
					frame2.bottom - 2, paint);//左边
			canvas.drawRect(frame2.right - 2, frame2.top, frame2.right + 2,
					frame2.bottom - 2, paint);//右边
			canvas.drawRect(frame2.left, frame2.bottom - 2, frame2.right + 2,
					frame2.bottom + 2, paint);//下边

			// Corner marks reach 11 px outside frame2, so they fall partly outside the repaint
			// region requested below.
			paint.setColor(0xFF2AC8EF);
			// Draw the framing rect corner UI elements
			canvas.drawRect(frame2.left, frame2.top - 11, frame2.left + 30,
					frame2.top + 2, paint); // 上左横
			canvas.drawRect(frame2.left - 11, frame2.top - 11,
					frame2.left + 2, frame2.top + 30, paint);// 上左竖
			canvas.drawRect(frame2.right - 2, frame2.top + 2, frame2.right + 11,
					frame2.top + 30, paint); // 上右竖
			canvas.drawRect(frame2.right - 30, frame2.top - 11,
					frame2.right + 11, frame2.top + 2, paint);// 上右横
			canvas.drawRect(frame2.left, frame2.bottom - 2, frame2.left + 30,
					frame2.bottom + 11, paint);// 下左横
			canvas.drawRect(frame2.left - 11, frame2.bottom - 30,
					frame2.left + 2, frame2.bottom + 11, paint);// 下左竖
			canvas.drawRect(frame2.right - 30, frame2.bottom - 2,
					frame2.right, frame2.bottom + 11, paint);// 下右横
			canvas.drawRect(frame2.right - 2, frame2.bottom - 30,
					frame2.right + 11, frame2.bottom + 11, paint);// 下右竖

			scaleMatrix = new Matrix();
			scaleMatrix.reset();
			// Scaling by frame width makes the scan image span frame2, and its height scales by
			// the same factor. Example: a 450 px frame over a 300 px image gives 1.5.
			float scale = (float) (frame2.right - frame2.left)
					/ (float) scanBitmap.getWidth();
			scaleMatrix.postScale(scale, scale);// 缩放

			scaledBitmap = Bitmap.createBitmap(scanBitmap, 0, 0,
					scanBitmap.getWidth(), scanBitmap.getHeight(), scaleMatrix,
					true);
			canvas.drawBitmap(scaledBitmap, frame2.left, frame2.top + scanLineY, paint);

			// The scan image moves 5 px per frame and wraps 13 px above the bottom. Example: a 600
			// px tall frame wraps after 118 steps, about 11.8 s at 100 ms.
			scanLineY = scanLineY+5;
			if (frame2.top + scanLineY >= frame2.bottom - 13) {
				scanLineY = 0;
			}

			synchronized (possibleResultPoints) {
				possibleResultPoints.clear();
			}

			// Request another update at the animation interval, repainting
			// only the framing rect.
			postInvalidateDelayed(ANIMATION_DELAY, frame2.left, frame2.top,
					frame2.right, frame2.bottom);
		}
	}

	/**
	 * The redraw this triggers takes the no-result branch, which keeps the animation alive by
	 * posting the next redraw.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * Points are kept in a set, so equal points are stored once, until the next animation frame
	 * clears it. The view is not redrawn.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}

	}
}
