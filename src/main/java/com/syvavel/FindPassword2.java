/*
 * Second password-reset step, where the user types the verification code sent to the phone number
 * from the previous screen. The number is read from the "PhoneNumber" extra of the launching
 * intent. Typing in the code field is handled by VerificationCodeWatcher, which receives this
 * activity and can reach phoneNumber and accountService. A layout listener on the root layout,
 * given an anchor view, responds to the keyboard. System bars are coloured only on API 21 and up,
 * and only when AppDirs.dirsReady is set.
 */
package com.syvavel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.dorvemex.biaoge.R;

public class FindPassword2 extends Activity {

	ImageButton backButton = null;
	EditText codeEdit = null;
	String phoneNumber = null;
	/**
	 * Not set in onCreate; only the watcher, which receives this activity, can fill it.
	 */
	String verifyCode = null;
	com.dralatro.net.ApiClient accountService;
	/**
	 * Reset to not visible and -1 before the layout listener is added.
	 */
	boolean keyboardVisible;
	int keyboardHeight;
	private LinearLayout rootLayout;
	private View anchorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.findpassword2);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (Build.VERSION.SDK_INT >= 21 && com.dralatro.config.AppDirs.dirsReady) {
			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			@SuppressWarnings("deprecation")
			int main = getResources().getColor(R.color.up_title_color);
			@SuppressWarnings("deprecation")
			int mainColorDark = getResources().getColor(R.color.bottom_title_color);
			window.setStatusBarColor(main);
			window.setNavigationBarColor(mainColorDark);
		}
		anchorView = findViewById(R.id.view_id);
		rootLayout= (LinearLayout) findViewById(R.id.Find2_LinearLayout);
		keyboardVisible = false;
		keyboardHeight = -1;

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new VerificationKeyboardLayout(this,rootLayout, anchorView));

		this.backButton = (ImageButton) findViewById(R.id.Find2_backButton);
		this.backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Server configuration must be initialised before the ApiClient is fetched, just as in the
		// first step.
		com.dralatro.net.ServerConfig.init();
		this.accountService = com.dralatro.net.ApiClient
				.getInstance(getApplicationContext());
		this.accountService.setPackageName();
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras, because getExtras() is dereferenced directly
		// here.
		this.phoneNumber = bundle.getString("PhoneNumber");
		
		codeEdit = (EditText) findViewById(R.id.Find2_editIdentify);
		this.codeEdit.addTextChangedListener(new VerificationCodeWatcher (this));
	}
}
