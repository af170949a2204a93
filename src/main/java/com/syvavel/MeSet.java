/*
 * Takes the phone number, verification code and password from the starting Intent. It collects
 * nickname, school, gender and an optional avatar, and leaves submission to MeSetSaveClick. Its
 * package-private fields are the shared state for the click helpers: BoyButtonClick and
 * GirlButtonClick set gender and button sizes, AvatarCameraClick starts CameraChoose with
 * requestCode, and onActivityResult records the chosen avatar path. The back key opens exitDialog,
 * which ExitCancelClick or ExitConfirmClick closes.
 */
package com.syvavel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

/*************************************************
 * 注册的个人信息界面
 * @function   录入个人信息，包括昵称、学校以及性别。
 **************************************************/

public class MeSet extends Activity {

	// 以下在屏幕四周的图片
	ImageView backButton = null;
	
	// 退出对话框
	Dialog exitDialog;
	
	// 输入昵称和学校的edit
	EditText nicknameEdit = null;
	EditText schoolEdit = null;

	// 切换性别所要用到的按钮
	ImageView boyButton = null;
	ImageView girlButton = null;
		
	// 确定上传按钮
	Button saveButton = null;

	// 接受传入
	public static String phoneNumber = null;
	/**
	 * Static like phoneNumber, so the value last read by onCreate stays reachable through the
	 * class after the activity ends. MeSetSaveClick hashes it before registering.
	 */
	public static String password = null;
	String nickname = null;
	String school = null;
	public static boolean saved = false;
	/**
	 * Stays null until the boy or girl button is tapped; MeSetSaveClick will not register while it
	 * is null or empty.
	 */
	String gender = null;
	String verificationCode = null;
	/**
	 * SHA-1 hex of password, filled in by MeSetSaveClick just before the registration call.
	 */
	public String encodedPassword = null;
	
	ApiClient apiClient;
	
	SuperScheduleApplication app;
	
	String defaultName = "biaoge";
	
	// 头像文件
	private Bitmap avatarBitmap = null;

	ImageView avatarView = null;

	/**
	 * Empty until an avatar is chosen; in that state onCreate shows the default head image.
	 * MeSetSaveClick passes the value to registerWithAvatar unchanged.
	 */
	String avatarPath = "";

	/**
	 * Sent by AvatarCameraClick with the CameraChoose request; onActivityResult reloads the avatar
	 * only for results that carry this code.
	 */
	int requestCode = 600;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 设置状态栏，5.0及以上系统
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 设置强制主题
			setTheme(android.R.style.Theme_Material_NoActionBar);

			getWindow();
			// 设置该标志，才能改变layout，防止状态栏遮挡
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// 改变状态栏颜色
			getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			// 设置status_bar的颜色
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
				
		setContentView(R.layout.meset);
		
		app = SuperScheduleApplication.getInstance();

		// 接受从上个页面传来的手机号和验证码
		Bundle bundleLogin = getIntent().getExtras();
		// The starting Intent has to carry extras. With none, getExtras returns null and this call
		// throws.
		phoneNumber = bundleLogin.getString("PhoneNumber");
		verificationCode = bundleLogin.getString("smsVerificationCode");
		password = bundleLogin.getString("Password");
	
		avatarView = (ImageView)findViewById(R.id.MeSet_cameraButton);
		
		// 屏幕四周的按钮
		backButton = (ImageView) findViewById(R.id.MeSet_backButton);
		
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		schoolEdit = (EditText) findViewById(R.id.school);
		
		boyButton = (ImageView) findViewById(R.id.boy);
		girlButton = (ImageView) findViewById(R.id.girl);
		
		saveButton = (Button) findViewById(R.id.save);
		
		// ServerConfig is initialised before the ApiClient singleton is fetched, as in Me2.
		ServerConfig.init();
		
		apiClient = ApiClient.getInstance(this.getApplicationContext());
		apiClient.setPackageName();
		
		// 显示默认的头像
		if (avatarPath == null || avatarPath.equals("")) {

			avatarView.setImageResource(R.drawable.head);
		}
		
		// 初始化两个按钮的大小
		ViewGroup.LayoutParams boyButton_lp = boyButton.getLayoutParams();
		// Both gender buttons start at one seventh of the display height; the click handlers grow
		// the chosen one to one fifth.
		boyButton_lp.height = getWindowManager().getDefaultDisplay().getHeight() / 7;
		
		boyButton.setLayoutParams(boyButton_lp);
		
		ViewGroup.LayoutParams girlButton_lp = girlButton.getLayoutParams();
		girlButton_lp.height = getWindowManager().getDefaultDisplay().getHeight() / 7;
		
		girlButton.setLayoutParams(girlButton_lp);
	
		// 返回按钮的点击事件
		backButton.setOnClickListener(new BackToLandClick(this));
		
		// 头像显示
		avatarView.setOnTouchListener(new TouchAlphaListenerSet(this));
		avatarView.setOnClickListener(new AvatarCameraClick(this));
		
		// 点击boy按钮
		boyButton.setOnClickListener(new BoyButtonClick(this));
		
		// 点击girl按钮
		girlButton.setOnClickListener(new GirlButtonClick(this));
		
		// 上传确定按钮
		saveButton.setOnClickListener(new MeSetSaveClick(this));
	}

	/**
	 * 选择头像返回后重新加载头像
	 ***************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only results for requestCode 600 with RESULT_OK are handled. The old bitmap is recycled
		// before the new one is decoded from app.schoolCode, and that same path becomes the
		// registration avatar.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
				avatarBitmap.recycle();
				avatarBitmap = null;
			}
			avatarBitmap = BitmapFactory.decodeFile(app.schoolCode);
			avatarView.setImageBitmap(avatarBitmap);
			// the chosen picture is sent with the registration
			avatarPath = app.schoolCode;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// A dialog left over from an earlier back press is dismissed, so only one exit dialog
			// is ever open.
			if (exitDialog != null) {

				exitDialog.dismiss();
				exitDialog = null;
			}
			
			exitDialog = new AlertDialog.Builder(this).create();

			// The dialog is shown before its window content is swapped for dialog_explore, and the
			// title and button views are then looked up in that window.
			exitDialog.show();

			exitDialog.getWindow().setContentView(R.layout.dialog_explore);

			TextView dialogTitle = (TextView) exitDialog.getWindow().findViewById(R.id.txt_title);
			dialogTitle.setText("是否要退出表哥？");

			View cancelButton = exitDialog.getWindow().findViewById(R.id.bt_cancel);
			cancelButton.setOnClickListener(new ExitCancelClick(this));

			View confirmButton = exitDialog.getWindow().findViewById(R.id.bt_confirm);
			confirmButton.setOnClickListener(new ExitConfirmClick(this));
		}

		return false;
	}


	/*
	 * Activity销毁时关闭对话框
	 */
	@Override
	public void onDestroy() {

		// 调用父类的方法
		super.onDestroy();
		
		// Dismissing here keeps the exit dialog from staying attached to the destroyed activity's
		// window.
		if (exitDialog != null) {

			exitDialog.dismiss();
			exitDialog = null;
		}
	}
}
