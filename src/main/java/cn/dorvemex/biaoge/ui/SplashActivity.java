/*
 * Splash screen that tints the status bar, copies a channel string from the manifest metadata into
 * AppDirs and shows the first splash image. After 2 seconds it sends SplashHandler message 1000 on
 * later launches, or 1001 on the first, when it also clears the "isFirstIn" preference. The static
 * helpers take the activity as an argument. autoLogin logs in with the last stored account or
 * falls back to Land, downloadUserFile fetches the user's course file, and goGuide and goHome open
 * the next screen. isActive is true from the end of onCreate until onDestroy.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.data.AccountDao;
import cn.dorvemex.biaoge.data.DeviceInfo;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.syvavel.Land;
import com.syvavel.crypto.CryptoUtil;
import com.dralatro.config.AppDirs;
import com.dralatro.config.PasswordDecoder;
import com.dralatro.explore.model.AccountRecord;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerUrls;

public class SplashActivity extends Activity {


	private ImageView splashImage;
	private SharedPreferences prefs;	// SharedPreference的用处，判断是否第一次进入app
	private Editor editor;	// SharedPreference的编辑
	private Handler splashHandler = new SplashHandler(this);	// Handler对象
	/**
	 * Shared ApiClient instance assigned in onCreate; autoLogin and downloadUserFile use it, so
	 * they must not run before onCreate has set it.
	 */
	ApiClient accountClient;
	String cipherKey = "biaoge";
	boolean isActive = false;
	SuperScheduleApplication app;

	/**
	 * Saves to courseDir/className/user.cse, where SyncSuccessListener reads it; fileName is
	 * appended to the server file base URL.
	 */
	static void downloadUserFile(SplashActivity activity, String fileName) {
		String savePath = AppDirs.courseDir + "/" + activity.app.className + "/user.cse";
		activity.accountClient.downloadFile(ServerUrls.fileBase + fileName, savePath,
				new SyncSuccessListener(activity), new SyncErrorListener(activity));
	}

	static void autoLogin(SplashActivity activity) {
		// With no network, or with no saved account whose autoLogin is 1, the user is sent to Land
		// and the splash finishes.
		if (!activity.accountClient.isNetworkAvailable()) {
			activity.startActivity(new Intent(activity, Land.class));
			activity.finish();
		} else {
			AccountRecord account = AccountDao.getLastAccount();
			if (account != null && account.getAutoLogin() == 1) {
				String userName = account.getUserName();
				String encryptedPassword = account.getPassword();
				String decrypted;
				// If decryption throws, decrypted becomes null and is still handed to
				// PasswordDecoder.decode. If decode throws, a toast is shown and login goes ahead
				// with a null password.
				try {
					decrypted = new String(CryptoUtil.decrypt(encryptedPassword, activity.cipherKey));
				} catch (Exception e) {
					e.printStackTrace();
					decrypted = null;
				}
				String password;
				try {
					password = PasswordDecoder.decode(decrypted, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.getApplicationContext(), "密码错误", Toast.LENGTH_SHORT).show();
					password = null;
				}
				String deviceId = DeviceInfo.getInstance(activity.getApplicationContext()).deviceId;
				String deviceModel = DeviceInfo.getInstance(activity.getApplicationContext()).deviceModel;
				// The outcome arrives through LoginResponseListener or SplashErrorListener, both
				// built around this activity.
				activity.accountClient.login(ApiClient.LOGIN_TYPE_PHONE, userName, password, deviceId, deviceModel,
						new LoginResponseListener(activity), new SplashErrorListener(activity));
			} else {
				activity.startActivity(new Intent(activity, Land.class));
				activity.finish();
			}
		}
	}

	static void goGuide(SplashActivity activity) {
		activity.startActivity(new Intent(activity, GuideActivity.class));
		activity.finish();
	}

	/**
	 * Copies the profile fields held by the application object into extras for MainActivity; this
	 * method does not finish the splash.
	 */
	static void goHome(SplashActivity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putCharSequence("PhoneNumber", activity.app.phoneNumber);
		bundle.putCharSequence("Nickname", activity.app.nickname);
		bundle.putCharSequence("Realname", activity.app.realName);
		bundle.putCharSequence("Email", activity.app.email);
		bundle.putCharSequence("Signature", activity.app.signature);
		bundle.putCharSequence("Gender", activity.app.gender);
		bundle.putCharSequence("HeadPath", activity.app.headPath);
		bundle.putCharSequence("Path", activity.app.path);
		bundle.putCharSequence("School", activity.app.school);
		bundle.putCharSequence("Class", activity.app.className);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.splash_status_bar));


		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//API19
			SystemBarTintManager mTintManager = new SystemBarTintManager(this);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setStatusBarTintColor(getResources().getColor(R.color.splash_status_bar));
		}
		setContentView(R.layout.splash);
		app = SuperScheduleApplication.getInstance();
		int [] splashImages = {
				R.drawable.splash_welcome,
				R.drawable.splash_360,
				R.drawable.splash_haiwei,
				R.drawable.splash_jinli,
				R.drawable.splash_le,
				R.drawable.splash_uc};

		try {
			// Reset before the lookup, so the flag stays false when the lookup throws or the
			// channel string differs.
			AppDirs.dirsReady = false;
			ApplicationInfo appInfo = this.getPackageManager().
					getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);

			String msg =appInfo.metaData.getString("BaiduMobAd_CHANNEL");
			AppDirs.cacheDir = msg;
			if(msg.equalsIgnoreCase("dralatro"))
				AppDirs.dirsReady = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		splashImage = (ImageView)findViewById(R.id.iv_splash_id);
		splashImage.setBackgroundResource(splashImages[0]);


		com.loveplusplus.update.h.a();
		com.loveplusplus.update.h.a(24);
		com.loveplusplus.update.h.a(this);
		com.loveplusplus.update.h.b(this);


		accountClient = ApiClient.getInstance(getApplicationContext());

		prefs = getSharedPreferences("isFirstIn", Activity.MODE_PRIVATE);
		//判断是不是第一次进入应用程序
		boolean isFirstIn = prefs.getBoolean("isFirstIn", true);
		// The preference defaults to true, so a fresh install takes the else branch, stores false
		// and schedules 1001; every later launch schedules 1000.
		if (!isFirstIn) 
		{
			// Both paths wait 2000 ms, which is how long the splash image stays up before
			// SplashHandler receives the message.
			splashHandler.sendEmptyMessageDelayed(1000, 2000L);
		} 
		else 
		{
			editor = prefs.edit();	// 默认第一次进入的时候写入editor中
			editor.putBoolean("isFirstIn", false);
			editor.commit();
			splashHandler.sendEmptyMessageDelayed(1001, 2000L);
		}
		isActive = true;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Clearing the background drops this view's reference to the splash drawable.
		splashImage.setBackgroundResource(0);
		com.loveplusplus.update.h.c(this);
		isActive = false;
	}
}
