/*
 * Profile screen for a signed-in user. onCreate fills the edit fields from the
 * SuperScheduleApplication singleton, chooses the avatar and switch state, and wires helper
 * listener classes that read and write this activity's package-private fields. The avatar comes
 * from the local file in app.schoolCode when one is set; otherwise it is fetched through ApiClient
 * from the URL in app.termName. CameraButtonClick starts CameraChoose, and onActivityResult
 * redraws the bitmap from app.schoolCode. The back key returns the nickname and gender to the
 * caller.
 */
package com.syvavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.andexert.library.RippleView;
import com.dralatro.config.AppDirs;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.regex.Pattern;

public class Me2 extends Activity {

	RippleView backButton = null;
	RippleView changeButton = null;
	
	ImageView cameraButton = null;
	
	ImageView avatarView = null;
	
	private TextView nicknameTitle = null;
	
	EditText nicknameEdit = null;
	EditText realnameEdit = null;
	EditText phoneEdit = null;
	EditText emailEdit = null;
	EditText schoolEdit = null;
	EditText classEdit = null;
	
	/**
	 * Seeded from app.schoolName; LeftSwitchClick and RightSwitchClick overwrite it with "女" or
	 * "男" and copy it back to app.schoolName.
	 */
	String gender = null;
	
	// 头像文件
	private Bitmap avatarBitmap = null;


	Button leftSwitch = null;
	Button rightSwitch = null;
	/**
	 * 0 while the left switch is highlighted, 1 while the right one is. Each switch handler acts
	 * only when the index points at the other side.
	 */
	int genderIndex = 0;
	
	/**
	 * At most one loading dialog exists at a time: showLoadingDialog dismisses any earlier one,
	 * and every close path sets this field back to null.
	 */
	Dialog loadingDialog;

	SuperScheduleApplication app;
	ApiClient apiClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// On API 21 and above the status bar is coloured directly. On API 19 and 20 it is made
		// translucent and tinted through SystemBarTintManager. Older versions keep the default
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
			
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
		
		// 获取application中的信息
		app = SuperScheduleApplication.getInstance();

		setContentView(R.layout.me2);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		nicknameEdit = (EditText) findViewById(R.id.Me2_nickname);
		realnameEdit = (EditText) findViewById(R.id.Me2_realname);
		phoneEdit = (EditText) findViewById(R.id.Me2_phonenumber);
		emailEdit = (EditText) findViewById(R.id.Me2_email);
		avatarView = (ImageView) findViewById(R.id.Me2_NicknameView);
		nicknameTitle = (TextView) findViewById(R.id.Me2_NicknameTitle);
		schoolEdit = (EditText)findViewById(R.id.Me2_school);
		classEdit = (EditText)findViewById(R.id.Me2_class);
		
		// Gender is read from app.schoolName, the same field the switch handlers write back to.
		gender = app.schoolName;
		
		nicknameEdit.setText(app.nickname);
		realnameEdit.setText(app.avatarUrl);
		phoneEdit.setText(app.userId);
		emailEdit.setText(app.email);
		schoolEdit.setText(app.classCode);
		classEdit.setText(app.studentId);
		
		// A null key listener stops typing in the field, which makes the phone number read-only;
		// the light grey colour shows this.
		phoneEdit.setKeyListener(null);
		phoneEdit.setTextColor(0xFFCCCCCC);
		
		// A null or empty nickname shows the placeholder "未命名" as the title; otherwise the
		// nickname is shown with a trailing space.
		if(app.nickname != null && app.nickname.length() != 0)
		{
			nicknameTitle.setText(app.nickname + " ");
		}
		else
		{
			nicknameTitle.setText("未命名" + "  ");
		}
		
		// Picks boybmp for "男", girlbmp for "女", and the generic name drawable for null or any
		// other value.
		if(app.schoolName != null && app.schoolName.equals("男"))
		{
			avatarView.setImageResource(R.drawable.boybmp);
		}
		else if(app.schoolName != null && app.schoolName.equals("女"))
		{
			avatarView.setImageResource(R.drawable.girlbmp);
		}
		else
		{
			avatarView.setImageResource(R.drawable.name);
		}

		// ServerConfig is initialised before the ApiClient singleton is fetched. The client's
		// token is taken from app.cityName.
		ServerConfig.init();
		apiClient = ApiClient.getInstance(this.getApplicationContext());

		apiClient.setToken(app.cityName);
		apiClient.setPackageName();

		// 拍照上传头像控件
		cameraButton = (ImageView) findViewById(R.id.Me2_cameraButton);

		// 加载头像
		if (app.schoolCode == null) {
			// With no local avatar path, the remote URL comes from app.termName. A null or empty
			// URL shows ic_avater instead, and no request is made.
			String avatarUrl = app.termName;
			if (avatarUrl != null && !avatarUrl.equals("")) {

				// 显示对话框
				showLoadingDialog();

				// 加载网络头像到图像控件中
				boolean isLoaded = apiClient.loadImageInto(avatarUrl, cameraButton);
				// When loadImageInto reports success, app.schoolCode is set to a path under
				// AppDirs.userDir named by app.className, so a later onCreate decodes that file
				// instead of fetching again. The loading dialog is dismissed on both outcomes.
				if (isLoaded == true) {
					// 设置头像文件路径
					app.schoolCode = AppDirs.userDir + "/" + app.className
							+ "/advater.png";

					if (loadingDialog != null) {

						loadingDialog.dismiss();
						loadingDialog = null;
					}
				}
				else
				{
					if (loadingDialog != null) {

						loadingDialog.dismiss();
						loadingDialog = null;
					}
				}
			} else {
				cameraButton.setImageResource(R.drawable.ic_avater);
			}
		} else { // 直接从本地文件中加载
			// The decoded bitmap is held in avatarBitmap so that onDestroy and onActivityResult
			// can recycle it later.
			avatarBitmap = BitmapFactory.decodeFile(app.schoolCode);
			cameraButton.setImageBitmap(avatarBitmap);
		}
		cameraButton.setOnTouchListener(new TouchAlphaListener(this));
		cameraButton.setOnClickListener(new CameraButtonClick(this));

		// 昵称的输入文本框
		nicknameEdit.addTextChangedListener(new FilteredTextWatcherJ(this));
	
		// 学校输入框
		schoolEdit.addTextChangedListener(new FilteredTextWatcherN(this));
		
		// 邮箱输入框
		emailEdit.addTextChangedListener(new FilteredTextWatcherM(this));
		emailEdit.setOnFocusChangeListener(new EmailFocusValidator(this));

		// 班级输入框
		classEdit.addTextChangedListener(new FilteredTextWatcherO(this));

		// 波纹按钮
		backButton = (RippleView) findViewById(R.id.Me2_backButton);
		backButton.setOnRippleCompleteListener(new SaveProfileClick(this));

		// 切换按钮
		leftSwitch = (Button) findViewById(R.id.Me2_swith_left);
		rightSwitch = (Button) findViewById(R.id.Me2_swith_right);
	
		// 确保按钮与性别一致
		if (app.schoolName != null && app.schoolName.equals("女")) {
			leftSwitch.setBackgroundResource(R.drawable.left_while_borde_rounded_focused);
			leftSwitch.setTextColor(Color.rgb(42, 200, 239));
			rightSwitch.setBackgroundResource(R.drawable.right_while_borde_rounded);
			rightSwitch.setTextColor(Color.rgb(0, 157, 196));
			
			genderIndex = 0;
		} else {
			rightSwitch.setBackgroundResource(R.drawable.right_while_borde_rounded_focused);
			rightSwitch.setTextColor(Color.rgb(42, 200, 239));
			leftSwitch.setBackgroundResource(R.drawable.left_while_borde_rounded);
			leftSwitch.setTextColor(Color.rgb(0, 157, 196));
			
			genderIndex = 1;
		}
		leftSwitch.setOnClickListener(new LeftSwitchClick(this));
		rightSwitch.setOnClickListener(new RightSwitchClick(this));
		
		changeButton = (RippleView) findViewById(R.id.Me2_ChangeButton);
		changeButton.setOnRippleCompleteListener(new SaveInfoClick(this));
	}

	/*
	 * 验证邮箱
	 */
	public static boolean isValidEmail(String email) {

		return Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
				.matcher(email).matches();
	}

	@Override
	protected void onDestroy() {

		// The ImageView's drawable is cleared before recycle, so the view no longer references the
		// recycled bitmap.
		if (avatarBitmap != null) {
			cameraButton.setImageDrawable(null);
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		
		if (loadingDialog != null) {

			loadingDialog.dismiss();
			loadingDialog = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event is acted on, not repeats. The app's nickname and
		// schoolName values go back under the keys Nickname and Gender with result code 12.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putCharSequence("Nickname", app.nickname);
			bundle.putCharSequence("Gender", app.schoolName);
			intent.putExtras(bundle);
			setResult(12, intent);
			finish(); // 结束Activity
		}

		return false;
	}
	
	/*
	 * 显示加载对话框
	 */
	final void showLoadingDialog() {

		// Any earlier dialog is dismissed first, so repeated calls never stack two loading
		// dialogs.
		if (loadingDialog != null) {

			loadingDialog.dismiss();
			loadingDialog = null;
		}

		loadingDialog = new Dialog(this, R.style.RoundDiaLog);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(R.layout.ring_upload_layout);

		loadingDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		// Only resultCode is checked, not requestCode. On RESULT_OK the previous bitmap is
		// recycled if still live, and the avatar is decoded again from the path in app.schoolCode.
		if (resultCode == RESULT_OK) {
			
			// 回收头像Bitmap
			if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
				
				avatarBitmap.recycle();
				avatarBitmap = null;
			}
			avatarBitmap = BitmapFactory.decodeFile(app.schoolCode);
			cameraButton.setImageBitmap(avatarBitmap);
		}
	}
}
