/*
 * Entry screen of the 测婊 test, locked to portrait with no title bar. It either launches the camera
 * to write a photo to 000.jpg in external storage and opens Ceing2 once a photo is taken, or opens
 * Ceing directly. Touch listeners attached in onCreate handle the camera, picture and close
 * buttons, and each path finishes this screen once the next one starts.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import java.io.File;

/**
 * 测婊入口：拍照（存为 /sdcard/000.jpg，交给 Ceing2）或从相册选图（Ceing）
 */
public class Cebiao extends Activity {

	ImageView cameraImage;
	ImageView imageView;
	Button closeButton;
	/**
	 * Request code sent with the camera launch and matched in onActivityResult; any other code, or
	 * a cancelled capture, leaves this screen open.
	 */
	private int cameraRequestCode = 702;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The status-bar colour call exists only from API 21, so older devices keep the default
		// window.
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color3));
		}
		setContentView(R.layout.cebiao);
		cameraImage = (ImageView) findViewById(R.id.ivcexiangji);
		cameraImage.setOnTouchListener(new CameraButtonTouchListener(this));
		imageView = (ImageView) findViewById(R.id.ivcetupian);
		imageView.setOnTouchListener(new CeTuTouchListener(this));
		closeButton = (Button) findViewById(R.id.btceguanbi);
		closeButton.setOnTouchListener(new CloseButtonTouchListener(this));
	}

	/**
	 * 拍照：相机把照片写到 Ceing2 读取的 /sdcard/000.jpg
	 */
	public void takePhoto(View v) {
		File photo = new File(Environment.getExternalStorageDirectory(), "000.jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full photo to this file, which is where Ceing2
		// later reads it.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		try {
			startActivityForResult(intent, cameraRequestCode);
		} catch (ActivityNotFoundException e) {
			// When no app handles the capture intent, a toast is shown and the screen stays as it
			// is.
			Toast.makeText(this, "没有找到相机", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 选图：Ceing 自己打开图片选择页
	 */
	public void choosePicture(View v) {
		startActivity(new Intent(this, Ceing.class));
		// Finishing here means pressing back in Ceing does not return to this screen.
		finish();
	}

	public void closeTest(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a photo actually taken goes on to the test.
		if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
			startActivity(new Intent(this, Ceing2.class));
			finish();
		}
	}
}
