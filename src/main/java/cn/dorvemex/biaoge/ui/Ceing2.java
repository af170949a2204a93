/*
 * Loads 000.jpg from external storage, scales it into a frame 195 dp wide and runs Android's
 * FaceDetector on it, drawing red marks on the faces it accepts. All the work starts in onCreate:
 * decoding the picture, setting up the detector, starting detectThread, then scheduling
 * Ceing2ResultTask on delayHandler. detectFaces sets the static faceFound to 1 for a face large
 * enough, after onCreate has reset it to 0. Back presses show a toast and do not close the screen.
 */
package cn.dorvemex.biaoge.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.android.zxing.view.ViewfinderView2;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dralatro.config.BitmapUtil;
import com.dralatro.config.DensityUtil;

import java.util.Random;

public class Ceing2 extends Activity {

	ImageView imageView;
	Handler progressHandler;
	Thread detectThread;
	/**
	 * Caps both the faces array and the detector at three faces.
	 */
	final int maxFaces = 3;
	ProgressBar progressBar = null;
	FaceDetector faceDetector = null;
	Bitmap backupBitmap = null;
	Bitmap bitmap = null;
	/**
	 * A static of this class, separate from Ceing.faceFound; 1 means at least one face passed the
	 * size check.
	 */
	static int faceFound;
	private Bitmap tempBitmap2;
	int viewWidth;
	double imageWidth, imageHeight;
	double aspectRatio;
	FrameLayout frameLayout;
	Bitmap helperBitmap;
	Bitmap tempBitmap;
	int sampleSize;
	FaceDetector.Face[] faces;
	
	private Handler delayHandler;

	/**
	 * The thread is made once per instance and can be started only once, so detection runs at most
	 * once per Ceing2.
	 */
	public Ceing2() {
		progressHandler = new Ceing2Handler(this);
		detectThread = new Ceing2FaceThread(this);
	}

	// 人脸检测,返回处理后的Bitmap
	public final Bitmap detectFaces() {
		// findFaces needs the RGB_565 copy whose size the detector was built with; it fills faces
		// from index 0 and returns the count.
		int numberOfFaceDetected = faceDetector.findFaces(bitmap, faces);
		Log.i("yan", "检测到人脸：n = " + numberOfFaceDetected);
		for (int i = 0; i < numberOfFaceDetected; i++) {
			FaceDetector.Face face = faces[i];
			PointF eyesMP = new PointF();
			float eyeDistance = face.eyesDistance(); // 两眼间距离
			face.getMidPoint(eyesMP); // 得到两眼间点
			int size = (int) eyeDistance;
			// The eye points sit half the eye distance on either side of the midpoint, at the same
			// height.
			Point lPoint = new Point((int) (eyesMP.x - eyeDistance / 2),
					(int) eyesMP.y); // 左眼
			Point rPoint = new Point((int) (eyesMP.x + eyeDistance / 2),
					(int) eyesMP.y); // 右眼
			// A square with sides about twice the eye distance, centred between the eyes.
			Rect rect = new Rect((int) (eyesMP.x - size),
					(int) (eyesMP.y - size), (int) (eyesMP.x + size),
					(int) (eyesMP.y + size)); // 人脸区域
			Log.i("yan", "左眼坐标 x = " + lPoint.x + "y = " + lPoint.y);
			int w = rect.width();
			int h = rect.height();
			int s = w * h;
			Log.i("yan", "人脸 宽w = " + w + "高h = " + h + "人脸面积 s = " + s);
			// 2000 px² means a side of about 45 px, so roughly 23 px between the eyes: a distance
			// of 25 gives about 50 x 50 = 2500 and is drawn, while 15 gives 30 x 30 = 900 and is
			// skipped.
			boolean isFace = (s >= 2000) ? true : false;
			if (isFace) {
				// Drawing onto the scanned bitmap puts the marks into the bitmap this method
				// returns.
				Canvas canvas = new Canvas(bitmap);
				Paint p = new Paint();
				p.setAntiAlias(true);
				p.setStrokeWidth(1);
				p.setStyle(Paint.Style.STROKE);
				p.setColor(Color.RED);
				canvas.drawCircle((float) lPoint.x, (float) lPoint.y,
						(float) 20, p); // 画左右眼
				canvas.drawCircle((float) rPoint.x, (float) rPoint.y,
						(float) 20, p);
				canvas.drawRect(rect, p); // 画人脸区域
				faceFound = 1;
			}
		}
		return bitmap;
	}

	// 设置progressBar属性，动态添加到界面
	public final void showProgressBar() {
		// Each call adds another bar at the top centre of layout_main; the field holds only the
		// latest one.
		RelativeLayout layout = (RelativeLayout) this
				.findViewById(R.id.layout_main);
		progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleLargeInverse);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		progressBar.setVisibility(View.VISIBLE);
		layout.addView(progressBar, params);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// API 21 and up colour the status bar directly, 19 and 20 tint a translucent bar through
		// SystemBarTintManager, and older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.navi_bar_color3));
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			SystemBarTintManager localSystemBarTintManager = new SystemBarTintManager(this);
			localSystemBarTintManager.setStatusBarTintEnabled(true);
			localSystemBarTintManager.setStatusBarTintResource(R.color.navi_bar_color3);
		}
		setContentView(R.layout.ceing);
		String str = Environment.getExternalStorageDirectory() + "/000.jpg";
		bitmap = BitmapUtil.loadSampledBitmap(str);
		imageView = ((ImageView) findViewById(R.id.ivceing));
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// A decode of the bounds only, which gives the picture's size without loading any pixels.
		BitmapFactory.decodeFile(str, opts);
		imageHeight = opts.outHeight;
		imageWidth = opts.outWidth;
		aspectRatio = (imageHeight / imageWidth);
		viewWidth = DensityUtil.dip2px(this, 195.0F);
		ViewfinderView2.setBounds(viewWidth, (int) (viewWidth * aspectRatio));
		// Integer division by the frame width: 2400 px wide with a 390 px frame gives 6, and a
		// picture narrower than the frame gives 0, which becomes 1. The decoder may round the
		// value down to a power of two.
		sampleSize = (int) (imageWidth / viewWidth);
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		opts.inSampleSize = sampleSize;
		opts.inJustDecodeBounds = false;

		bitmap = BitmapFactory.decodeFile(str, opts);
		// No picture at 000.jpg, or none that decodes: back to Cebiao, as when no face is found.
		if (bitmap == null) {
			Toast.makeText(this, "图中没有检测出人脸，请重新拍照或者选图", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, Cebiao.class));
			finish();
			return;
		}
		this.frameLayout = ((FrameLayout) findViewById(R.id.fl));
		ViewGroup.LayoutParams params = this.frameLayout.getLayoutParams();
		params.width = viewWidth;
		params.height = (int) (viewWidth * aspectRatio);
		this.frameLayout.setLayoutParams(params);
		// The view keeps this decode, while the field below becomes an RGB_565 mutable copy for
		// FaceDetector and for drawing in detectFaces.
		this.imageView.setImageBitmap(bitmap);

		faceFound = 0;
		this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
		int w = this.bitmap.getWidth();
		int h = this.bitmap.getHeight();
		Log.i("yan", "待检测图像: w = " + w + "h = " + h);
		// Built with the copy's width and height, so they match the bitmap that findFaces
		// receives.
		this.faceDetector = new FaceDetector(w, h, maxFaces); // 实例化人脸检测器
		this.faces = new FaceDetector.Face[maxFaces]; // 数组存储人脸信息

		progressHandler.sendEmptyMessage(1);
		detectThread.start();
		this.delayHandler = new Handler();
		// delayHandler is created here, after the thread starts. The result runs 1500 to 3499 ms
		// later, or when detection ends if that is later.
		this.delayHandler.postDelayed(new Ceing2ResultTask(this),
				new Random().nextInt(2000) + 1500);
	}

	@Override
    public void onBackPressed()
    {
        // Does not call super, so the back key never leaves this screen.
        Toast.makeText(this, "请耐心等待！", Toast.LENGTH_SHORT).show();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each of the five bitmaps is recycled only if it is present and not yet recycled, and is
		// then dropped; System.gc below is only a request.
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			bitmap.recycle();
			bitmap = null;
		}
		if ((backupBitmap != null) && (!backupBitmap.isRecycled())) {
			backupBitmap.recycle();
			backupBitmap = null;
		}
		if ((tempBitmap2 != null) && (!tempBitmap2.isRecycled())) {
			tempBitmap2.recycle();
			tempBitmap2 = null;
		}
		if ((helperBitmap != null) && (!helperBitmap.isRecycled())) {
			helperBitmap.recycle();
			helperBitmap = null;
		}
		if ((tempBitmap != null) && (!tempBitmap.isRecycled())) {
			tempBitmap.recycle();
			tempBitmap = null;
		}
		System.gc();
	}
}
