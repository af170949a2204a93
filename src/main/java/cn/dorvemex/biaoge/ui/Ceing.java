/*
 * Lets the user pick a picture, scales it into a frame 195 dp wide and runs Android's FaceDetector
 * on it, marking the faces it accepts in red. onCreate opens ChooseAlarmPicActivity2 for a result.
 * onActivityResult decodes the chosen file, builds the detector, starts detectThread and schedules
 * CeingResultTask on delayHandler. detectFaces sets the static faceFound to 1 when it finds a face
 * large enough; onActivityResult first resets it to 0. Back presses show a toast and do not close
 * the screen.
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
import com.dralatro.AlarmClock.ui.ChooseAlarmPicActivity2;
import com.dralatro.config.DensityUtil;

import java.util.Random;

public class Ceing extends Activity
{
	private Handler delayHandler;
	ImageView imageView;
	Handler progressHandler;
	Thread detectThread;
	/**
	 * Both the length of the faces array and the cap given to the detector, so findFaces reports
	 * at most two faces.
	 */
	final int maxFaces = 2;
	ProgressBar progressBar = null;
	FaceDetector faceDetector = null;
	Bitmap bitmap = null;
	Bitmap backupBitmap = null;
	Bitmap helperBitmap = null;
	private int pickRequestCode = 700;
	/**
	 * Static, so the value outlives the instance; 1 means detectFaces drew at least one face.
	 */
	static int faceFound;
	public static Ceing instance = null;
	int viewWidth;
	double imageWidth, imageHeight;
	double aspectRatio;
	FrameLayout frameLayout;
	int sampleSize;
	String picPath = null;
	FaceDetector.Face[] faces;

	/**
	 * The handler and the thread are made once per instance, and a Thread can be started only
	 * once, so detection can run only once per Ceing.
	 */
	public Ceing() {
		progressHandler = new CeingHandler(this);
		detectThread = new CeingFaceThread(this);
	}

	/*** 人脸检测,返回处理后的Bitmap ***/
	public final Bitmap detectFaces() {
		// findFaces fills faces from index 0 and returns how many it found. It needs an RGB_565
		// bitmap of the size the detector was built with, which onActivityResult provides.
		int numberOfFaceDetected = faceDetector.findFaces(bitmap, faces);
		Log.i("yan", "检测到人脸：n = " + numberOfFaceDetected);
		for (int i = 0; i < numberOfFaceDetected; i++) {
			FaceDetector.Face face = faces[i];
			PointF eyesMP = new PointF();
			float eyeDistance = face.eyesDistance(); // 两眼间距离
			face.getMidPoint(eyesMP); // 得到两眼间点
			int size = (int) eyeDistance;
			// 画出左右眼与人脸区域
			Point lPoint = new Point((int) (eyesMP.x - eyeDistance / 2),
					(int) eyesMP.y); // 左眼
			Point rPoint = new Point((int) (eyesMP.x + eyeDistance / 2),
					(int) eyesMP.y); // 右眼
			// A square with sides about twice the eye distance, centred on the point between the
			// eyes.
			Rect rect = new Rect((int) (eyesMP.x - size),
					(int) (eyesMP.y - size), (int) (eyesMP.x + size),
					(int) (eyesMP.y + size)); // 人脸区域
			Log.i("yan", "左眼坐标 x = " + lPoint.x + "y = " + lPoint.y);
			int w = rect.width();
			int h = rect.height();
			int s = w * h;
			Log.i("yan", "人脸 宽w = " + w + "高h = " + h + "人脸面积 s = " + s);
			// An area of at least 2000 px² needs a side of about 45 px, so roughly 23 px between
			// the eyes: a distance of 30 gives 60 x 60 = 3600 and is drawn, while 20 gives 40 x 40
			// = 1600 and is skipped.
			boolean isFace = (s >= 2000) ? true : false;
			if (isFace) {
				// Draws onto the same mutable bitmap that was scanned, so the marks end up in the
				// bitmap this method returns.
				Canvas canvas = new Canvas(bitmap);
				Paint p = new Paint();
				p.setAntiAlias(true);
				p.setStrokeWidth(1);
				p.setStyle(Paint.Style.STROKE);
				p.setColor(Color.RED);
				// 画左右眼
				canvas.drawCircle((float) lPoint.x, (float) lPoint.y,
						(float) 20, p);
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
		// Each call adds a new bar at the top centre of layout_main; the field keeps only the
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
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// API 21 and up colour the status bar directly, 19 and 20 use a translucent bar tinted by
		// SystemBarTintManager, and older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= 21)
		{
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color3));
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			SystemBarTintManager localSystemBarTintManager = new SystemBarTintManager(this);
			localSystemBarTintManager.setStatusBarTintEnabled(true);
			localSystemBarTintManager.setStatusBarTintResource(R.color.navi_bar_color3);
		}
		setContentView(R.layout.ceing);
		delayHandler = new Handler();
		instance = this;
		startActivityForResult(new Intent(this, ChooseAlarmPicActivity2.class),
				this.pickRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result code, such as a cancelled pick, returns without loading
		// anything.
		if ((requestCode == this.pickRequestCode) && (resultCode == 701)) {
			picPath = data.getExtras().getString("ChoosedPic");
		} else {
			return;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// This first pass reads only the image size and decodes no pixels.
		BitmapFactory.decodeFile(picPath, opts);
		imageHeight = opts.outHeight;
		imageWidth = opts.outWidth;
		aspectRatio = (imageHeight / imageWidth);
		viewWidth = DensityUtil.dip2px(this, 195.0F);
		ViewfinderView2.setBounds(viewWidth, (int) (viewWidth * aspectRatio));
		// Integer division by the frame width: a 3000 px wide image and a 585 px frame give 5, and
		// an image narrower than the frame gives 0, which is raised to 1. The decoder may round
		// the value down to a power of two.
		sampleSize = (int) (imageWidth / viewWidth);
		if (sampleSize <= 0)
		{
			sampleSize = 1;
		}
		opts.inSampleSize = sampleSize;
		opts.inJustDecodeBounds = false;
		
		bitmap = BitmapFactory.decodeFile(picPath, opts);
		// A picture that does not decode goes back to Cebiao, as when no face is found.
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
		imageView = ((ImageView) findViewById(R.id.ivceing));
		// The view shows this first decode. The field is then replaced by an RGB_565 mutable copy,
		// which is the format FaceDetector needs and one the Canvas in detectFaces can draw on.
		imageView.setImageBitmap(bitmap);
		faceFound = 0;
		bitmap = this.bitmap.copy(Bitmap.Config.RGB_565, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Log.i("yan", "待检测图像: w = " + w + "h = " + h);
		// Sized from the copy, so it matches the bitmap that findFaces receives.
		faceDetector = new FaceDetector(w, h, maxFaces); // 实例化人脸检测器
		faces = new FaceDetector.Face[maxFaces]; // 数组存储人脸信息
		progressHandler.sendEmptyMessage(1);
		detectThread.start();
		// Delay of 1500 to 3499 ms, since nextInt(2000) yields 0 to 1999. The result also waits
		// for detection to end.
		this.delayHandler.postDelayed(new CeingResultTask(this),
				new Random().nextInt(2000) + 1500);
	}
	
	@Override
    public void onBackPressed()
    {
        // Does not call super, so the back key never leaves this screen.
        Toast.makeText(this, "请耐心等待！", Toast.LENGTH_SHORT).show();
    }

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Each bitmap is recycled only if it is present and not yet recycled, and is then dropped;
		// System.gc below is only a request.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if (backupBitmap != null && !backupBitmap.isRecycled()) {
			backupBitmap.recycle();
			backupBitmap = null;
		}
		if (helperBitmap != null && !helperBitmap.isRecycled()) {
			helperBitmap.recycle();
			helperBitmap = null;
		}
		System.gc();
	}
}
