/*
 * Runs the login screen, which has three tabs (login, register, forgotten password) and several
 * third-party login buttons. onCreate finds every view, attaches one listener object per control
 * and then calls showTab(0); showTab needs those views, so it must run after them. showTab only
 * switches rows on and off, and the listener classes read those visibilities and this activity's
 * public fields (password, smsCode, verifiedPhone, registerState) to decide what to do. A
 * successful login reply passes through afterLoginSuccess, which fills the application's fields,
 * stores the user record, may save an encrypted account and may download a course file before
 * calling openMainActivity.
 */
package com.syvavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.data.AccountDao;
import cn.dorvemex.biaoge.location.UserInfoStore;
import cn.dorvemex.biaoge.ui.MainActivity;

import com.andexert.library.RippleView;
import com.dralatro.explore.model.AccountRecord;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerUrls;
import com.dralatro.config.AppDirs;
import com.dralatro.net.ServerConfig;
import com.syvavel.crypto.CryptoUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

/*************************************************
 * 登录界面
 * @function   登录、注册（验证手机号后进入 MeSet）、找回密码三个标签，
 *             以及 QQ、微信、微博登录和“随便看看”。
 * 以 "IS_TO_MAO"=true 启动时，登录成功后只返回上一个界面。
 **************************************************/
public class Land extends Activity {

	// 保存账号时加密密码所用的 key，与 SplashActivity 自动登录解密时相同
	String cipherKey = "biaoge";

	ApiClient apiClient;
	SuperScheduleApplication app;
	/**
	 * At most one dialog is tracked: showLoadingDialog dismisses the previous one, closeImm drops
	 * the reference and onDestroy dismisses whatever is left.
	 */
	Dialog loadingDialog;

	// 三个标签，选中的下面画三角形
	TextView loginTabButton = null;
	TextView registerTabButton = null;
	TextView forgetTabButton = null;
	/**
	 * One Drawable object is shared by all three tabs; showTab moves it to the selected tab and
	 * clears it from the others.
	 */
	Drawable triangleDrawable;

	// middleLayout：手机号等输入；middle1Layout：找回密码的验证码；middle2Layout：新密码
	LinearLayout rootLayout = null;
	LinearLayout middleLayout = null;
	LinearLayout middle1Layout = null;
	LinearLayout middle2Layout = null;
	LinearLayout hintLayout = null;
	LinearLayout registerRowLayout = null;
	LinearLayout passwordLayout = null;
	LinearLayout gonell2Layout = null;
	LinearLayout jumpLayout = null;

	EditText phoneEdit = null;
	EditText passwordEdit = null;
	EditText confirmEdit = null;
	EditText codeInput = null;
	EditText newPasswordEdit = null;
	TextView hintText = null;

	Button loginButton = null;
	Button getCodeButton = null;
	Button resendButton = null;
	Button resetButton = null;

	// 0：输入框显示提示文字；1：输入框里是用户输入
	int phoneState = 0;
	int passwordState = 0;
	// 注册验证码通过后为 1
	int registerState = 0;
	// 软键盘弹出时按钮底边的位置，-1 为未记录
	int keyboardState = -1;
	boolean keyboardVisible = false;

	/**
	 * Filled from passwordEdit by LoginButtonClick; a null or empty value makes afterLoginSuccess
	 * skip saving an account record.
	 */
	String password = null;
	String verifiedPhone = null;
	/**
	 * Handed on both to MeSet by the register path and to resetPassword by PasswordChangeClick.
	 */
	String smsCode = null;
	String newPassword = null;
	boolean guestMode = false;

	/**
	 * Each timer is bound to one button in onCreate, and onDestroy cancels both so that no tick
	 * writes to a button after the activity is gone.
	 */
	CountDownTimer resendTimer;
	CountDownTimer codeTimer;

	// 第三方登录
	UMSocialService umService;
	SHARE_MEDIA shareMedia;
	String openId = null;
	String uid = null;
	String shareNickname = null;
	String pendingPhone = null;
	String pendingPassword = null;
	String pendingToken = null;
	String channelCode = null;
	String channelKey = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// setStatusBarColor only exists from API 21, so on older versions the status bar keeps its
		// default color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
		}
		setContentView(R.layout.land);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		app = SuperScheduleApplication.getInstance();

		ServerConfig.init();
		apiClient = ApiClient.getInstance(getApplicationContext());
		apiClient.setPackageName();

		umService = UMServiceFactory.getUMSocialService("com.umeng.login");

		loginTabButton = (TextView) findViewById(R.id.land_login_tab);
		registerTabButton = (TextView) findViewById(R.id.land_register_tab);
		forgetTabButton = (TextView) findViewById(R.id.land_forget_tab);
		triangleDrawable = getResources().getDrawable(R.drawable.land_triangle);
		// setCompoundDrawables needs the bounds set
		triangleDrawable.setBounds(0, 0, triangleDrawable.getIntrinsicWidth(),
				triangleDrawable.getIntrinsicHeight());

		rootLayout = (LinearLayout) findViewById(R.id.land_root);
		middleLayout = (LinearLayout) findViewById(R.id.land_middle);
		middle1Layout = (LinearLayout) findViewById(R.id.land_middle1);
		middle2Layout = (LinearLayout) findViewById(R.id.land_middle2);
		hintLayout = (LinearLayout) findViewById(R.id.land_hint_layout);
		registerRowLayout = (LinearLayout) findViewById(R.id.land_register_row);
		passwordLayout = (LinearLayout) findViewById(R.id.land_password_layout);
		gonell2Layout = (LinearLayout) findViewById(R.id.land_gonell2);
		jumpLayout = (LinearLayout) findViewById(R.id.land_jump_layout);

		phoneEdit = (EditText) findViewById(R.id.land_phone);
		passwordEdit = (EditText) findViewById(R.id.land_password);
		confirmEdit = (EditText) findViewById(R.id.land_confirm);
		codeInput = (EditText) findViewById(R.id.land_code_input);
		newPasswordEdit = (EditText) findViewById(R.id.land_new_password);
		hintText = (TextView) findViewById(R.id.land_hint_text);

		loginButton = (Button) findViewById(R.id.land_login_button);
		getCodeButton = (Button) findViewById(R.id.land_get_code);
		resendButton = (Button) findViewById(R.id.land_resend);
		resetButton = (Button) findViewById(R.id.land_reset_button);

		// Each listener receives this activity and reads or writes its fields directly, so
		// renaming a field here means changing those classes too.
		phoneEdit.setOnFocusChangeListener(new HintFocusListener2(this, getString(R.string.land_phone_hint)));
		passwordEdit.setOnFocusChangeListener(new HintFocusListener(this, getString(R.string.land_password_hint)));
		confirmEdit.addTextChangedListener(new CodeTextWatcher(this));
		codeInput.addTextChangedListener(new PhoneCodeWatcher(this));

		loginButton.setOnClickListener(new LoginButtonClick(this));
		getCodeButton.setOnClickListener(new LandVerifyCallback(this));
		resendButton.setOnClickListener(new ResendCodeClick(this));
		resetButton.setOnClickListener(new PasswordChangeClick(this));

		// Both timers share the LandTimer class, and each one restores its own button's label when
		// it finishes.
		codeTimer = new LandTimer(getCodeButton, getString(R.string.land_get_code));
		resendTimer = new LandTimer(resendButton, getString(R.string.land_resend));

		((RippleView) findViewById(R.id.land_qq)).setOnRippleCompleteListener(new QqLoginClick(this));
		((RippleView) findViewById(R.id.land_weixin)).setOnRippleCompleteListener(new WeixinShareListener(this));
		((RippleView) findViewById(R.id.land_sina)).setOnRippleCompleteListener(new SinaShareListener(this));
		((RippleView) findViewById(R.id.land_guest)).setOnRippleCompleteListener(new MainEntryClick(this));

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardScrollListener(this, rootLayout, loginButton));

		// This runs last because showTab touches every layout and tab field found above; the
		// screen therefore opens on the login tab.
		showTab(0);
	}

	/**
	 * 标签的点击（布局中的 android:onClick）
	 */
	public void onTabClick(View v) {
		// Any view id that is neither the register tab nor the forget tab, including the login tab
		// itself, falls back to tab 0.
		if (v.getId() == R.id.land_register_tab) {
			showTab(1);
		} else if (v.getId() == R.id.land_forget_tab) {
			showTab(2);
		} else {
			showTab(0);
		}
	}

	/**
	 * 0 登录，1 注册，2 找回密码。登录按钮 LoginButtonClick 按哪几行可见来决定做什么。
	 */
	final void showTab(int tab) {
		// Every tab switch resets to the first step: phone input shown, code and new-password
		// steps hidden, so leaving the reset flow part-way and coming back starts it over.
		middleLayout.setVisibility(View.VISIBLE);
		middle1Layout.setVisibility(View.GONE);
		middle2Layout.setVisibility(View.GONE);

		// For example, tab 1 gives registerTabButton the triangle and the "on" color, while the
		// login and forget tabs lose the triangle and get the "off" color.
		TextView[] tabs = { loginTabButton, registerTabButton, forgetTabButton };
		for (int i = 0; i < tabs.length; i++) {
			if (i == tab) {
				tabs[i].setCompoundDrawables(null, null, null, triangleDrawable);
				tabs[i].setTextColor(getResources().getColor(R.color.land_text_color_on));
			} else {
				tabs[i].setCompoundDrawables(null, null, null, null);
				tabs[i].setTextColor(getResources().getColor(R.color.land_text_color_off));
			}
		}

		// Tab 0 shows the password and jump rows; tab 1 shows the register row, gonell2 and the
		// password row; tab 2 shows only the hint row. LoginButtonClick tests registerRowLayout
		// and then hintLayout, so these two must never both be visible.
		registerRowLayout.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		gonell2Layout.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		passwordLayout.setVisibility(tab == 2 ? View.GONE : View.VISIBLE);
		jumpLayout.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
		hintLayout.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);

		if (tab == 1) {
			loginButton.setText(getString(R.string.land_register_str));
		} else if (tab == 2) {
			loginButton.setText(getString(R.string.land_get_code));
		} else {
			loginButton.setText(getString(R.string.land_str));
		}
	}

	/**
	 * Dismissing first keeps a second tap from stacking dialogs whose earlier reference would
	 * otherwise be lost.
	 */
	final void showLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new Dialog(this, R.style.RoundDiaLog);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(R.layout.ring_upload_layout);
		loadingDialog.show();
	}

	/**
	 * 对话框关闭后调用：放下对话框并收起软键盘
	 */
	final void closeImm() {
		// This does not dismiss the dialog, so callers must dismiss it first, as LoginButtonClick
		// does. When no view has focus, the keyboard is left as it is.
		loadingDialog = null;
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * 手机号登录和第三方登录的回复。"成功"时把用户信息放进 application 和本地用户信息，
	 * 手机号登录还保存账号（密码加密）以便下次启动自动登录，然后进入主界面。
	 */
	final void afterLoginSuccess(String response) {
		try {
			// A reply that is not valid JSON ends in the catch at the bottom: no toast is shown
			// and the screen does not change.
			JSONObject json = new JSONObject(response);
			String responseMsg = json.optString("responseMsg");
			// optString returns "" for a missing key, so this comparison cannot throw; any message
			// other than "成功" leaves the user on this screen.
			if (!responseMsg.equals("成功")) {
				Toast.makeText(getApplicationContext(), "帐号或密码错误", Toast.LENGTH_SHORT).show();
				return;
			}
			// The fields are filled exactly as mapped here: cityName receives the token, which is
			// passed to apiClient.setToken below, and gradeName receives dburl, which decides the
			// course download further down.
			app.studentName = json.optString("F_uid");
			app.cityName = json.optString("token");
			app.userId = json.optString("F_phone_number");
			app.nickname = json.optString("F_user_nickname");
			app.avatarUrl = json.optString("F_user_realname");
			app.email = json.optString("F_user_email");
			app.schoolName = json.optString("F_gender");
			app.termName = json.optString("F_avatar_url");
			app.phone = json.optString("F_user_signature");
			app.classCode = json.optString("F_user_school");
			app.studentId = json.optString("F_user_grade");
			app.gradeName = json.optString("dburl");
			// className names the per-user folder. For example, userId "123" gives
			// courseDir/123/user.cse, and an empty phone number gives courseDir/default/user.cse.
			if (app.userId != null && !app.userId.equals("")) {
				app.className = app.userId;
			} else {
				app.className = "default";
			}
			app.startYear = 1;
			apiClient.setToken(app.cityName);

			// The setters below overwrite only the listed fields of the record that was read back,
			// and then the whole record is saved.
			TopicItem userInfo = UserInfoStore.readUserInfo();
			userInfo.setTopicTitle(app.studentName);
			userInfo.setCoverUrl(app.userId);
			userInfo.setVideoUrl(app.email);
			userInfo.setContent(app.nickname);
			userInfo.setImageUrl(app.termName);
			userInfo.setDate(app.schoolName);
			userInfo.setAuthor(app.termName);
			userInfo.setSubjectId(app.className);
			userInfo.setCommentCount(password);
			userInfo.setReplyCount(1);
			UserInfoStore.saveUserInfo(userInfo);

			// 第三方登录没有密码，不保存
			if (password != null && !password.equals("")) {
				try {
					AccountRecord account = new AccountRecord();
					account.setUserName(app.userId);
					// The password is URL-encoded before encryption, so a reader has to decrypt
					// with the same cipherKey and then URL-decode. If this fails, the stack trace
					// is printed and login continues without a saved account.
					account.setPassword(CryptoUtil.encrypt(URLEncoder.encode(password, "UTF-8"), cipherKey));
					account.setAutoLogin(1);
					AccountDao.saveAccount(account);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 有课表文件就先下载（与启动时的自动登录相同的位置），下载完成或失败后进入主界面
			if (app.gradeName.equals("") || !apiClient.downloadFile(ServerUrls.fileBase + app.gradeName,
					AppDirs.courseDir + "/" + app.className + "/user.cse",
					file -> new AutoLoginSuccessListener(this).onResponse(null),
					error -> new AutoLoginErrorListener(this).onErrorResponse(error))) {
				openMainActivity();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从其他界面（"IS_TO_MAO"）来的登录只返回，否则打开主界面
	 */
	final void openMainActivity() {
		// getBooleanExtra defaults to false, so a launch without the extra goes to MainActivity.
		// finish runs in both cases, so Back does not return to this login screen.
		if (getIntent().getBooleanExtra("IS_TO_MAO", false)) {
			setResult(RESULT_OK, new Intent());
		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	/**
	 * The reply goes to ThirdPartyAuthListener, which is given this activity.
	 */
	final void getThirdPartyAuth(SHARE_MEDIA platform) {
		umService.doOauthVerify(this, platform, new ThirdPartyAuthListener(this));
	}

	final void getThirdUserInfo(SHARE_MEDIA platform) {
		umService.getPlatformInfo(this, platform, new ThirdPartyUserInfoListener(this));
	}

	/**
	 * Only forwards to getThirdPartyAuth on the given land.
	 */
	static void shareTo(Land land, SHARE_MEDIA platform) {
		land.getThirdPartyAuth(platform);
	}

	@Override
	protected void onDestroy() {
		// Both timers are cancelled and the dialog is dismissed before super.onDestroy, so no
		// countdown or dialog window outlives the activity.
		codeTimer.cancel();
		resendTimer.cancel();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
