/*
 * Stand-in for the QR scanner screen com.android.zxing.activity.CaptureActivity (zxing's Android
 * client, not served on Maven; the decoding is done by the served zxing core). Shows the camera
 * preview under the app's ViewfinderView, decodes single preview frames as QR codes, and on the
 * first one found returns result code 1638 with the text in the extra "result".
 */
package com.android.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.android.zxing.camera.CameraManager;
import com.android.zxing.view.ResultPointForwarder;
import com.android.zxing.view.ViewfinderView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	static final int RESULT_CODE = 1638;

	private ViewfinderView viewfinderView;
	private SurfaceView surfaceView;
	private boolean hasSurface;
	private final QRCodeReader reader = new QRCodeReader();
	private Map<DecodeHintType, Object> hints;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		CameraManager.init(getApplication());
		setContentView(R.layout.capture);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		hasSurface = false;
		hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
				new ResultPointForwarder(viewfinderView));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			CameraManager.get().openDriver();
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		SurfaceHolder holder = surfaceView.getHolder();
		if (hasSurface) {
			startPreview(holder);
		} else {
			holder.addCallback(this);
		}
		CameraManager.get().requestPreviewFrame(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		CameraManager.get().closeDriver();
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			CameraManager.get().startPreview(holder);
			CameraManager.get().requestPreviewFrame(this);
		} catch (IOException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** One preview frame (NV21, luminance first): decoded, or the next frame is asked for. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = CameraManager.get().getPreviewSize();
		String text = size == null ? null : decode(data, size.width, size.height);
		if (text != null) {
			handleDecode(text);
		} else {
			CameraManager.get().requestPreviewFrame(this);
		}
	}

	/** The QR code text in a luminance-first frame of width x height, or null if none is found. */
	String decode(byte[] data, int width, int height) {
		if (data == null || data.length < width * height) {
			return null;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0,
				0, width, height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	void handleDecode(String text) {
		Intent data = new Intent();
		data.putExtra("result", text);
		setResult(RESULT_CODE, data);
		finish();
	}
}
