/*
 * Stand-in for the QR scanner's camera helper com.android.zxing.camera.CameraManager (zxing's
 * Android client, not served on Maven; only zxing core is). One instance per app: init(context)
 * makes it, get() hands it out. It opens the back camera, shows its preview on a SurfaceHolder,
 * hands single preview frames to a callback, and gives the viewfinder's framing rectangle.
 */
package com.android.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Rect framingRect;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** Opens the camera; a RuntimeException from Camera.open() means there is none to be had. */
	public void openDriver() {
		if (camera == null) {
			camera = Camera.open();
			// the scanner screen is portrait, the camera sensor landscape
			camera.setDisplayOrientation(90);
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null
					&& focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	public Camera getCamera() {
		return camera;
	}

	public void startPreview(SurfaceHolder holder) throws IOException {
		if (camera != null && !previewing) {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame goes to callback (once). */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null) {
			camera.setOneShotPreviewCallback(callback);
		}
	}

	public Camera.Size getPreviewSize() {
		return camera == null ? null : camera.getParameters().getPreviewSize();
	}

	/**
	 * The scanning rectangle in screen pixels. ViewfinderView draws its frame 25 px wider on each
	 * side and 200 px higher than this, so the rectangle is placed that the drawn frame is a square
	 * of two thirds of the screen's short side, in the middle of the screen (on screens whose short
	 * side is under 600 px the rectangle keeps the lower half of that square).
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			int side = Math.min(width, height) * 2 / 3;
			int left = (width - side) / 2;
			int top = (height - side) / 2;
			framingRect = new Rect(left + 25, top + Math.min(200, side / 2), left + side - 25,
					top + side);
		}
		return framingRect;
	}
}
