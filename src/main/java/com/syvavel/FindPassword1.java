/*
 * Starts a password reset by asking the server for a reset code for the phone number the user
 * types. onCreate colours the system bars only on API 21 and up, and only when AppDirs.dirsReady
 * is set. It attaches a layout listener that watches the keyboard and moves the OK button. The OK
 * button reads the phone field and calls requestResetPwdCode. The results go to
 * FindPasswordCodeResponse and FindPasswordCodeError, which both receive this activity. Back
 * finishes the screen.
 */
package com.syvavel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

public class FindPassword1 extends Activity {
	ImageButton backButton = null;
	Button okButton = null;
	EditText phoneEdit = null;
	int retryCount = 0;

	String phoneNumber = null;
	com.dralatro.net.ApiClient accountService;
	private LinearLayout layout;
	/**
	 * Start as not visible and -1 before the layout listener runs; the listener receives this
	 * activity and can update them.
	 */
	boolean keyboardVisible;
	int keyboardHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.findpassword1);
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
		this.okButton = (Button) findViewById(R.id.Find1_OKButton);
		layout = ( LinearLayout) findViewById(R.id.Find1_LinearLayout);
		keyboardVisible = false;
		keyboardHeight = -1;

		// The listener is registered on the root layout, so it runs on each global layout pass,
		// including when the keyboard opens or closes.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new FindPasswordKeyboardLayout(this,layout,okButton));

		this.backButton = (ImageButton) findViewById(R.id.Find1_backButton);
		this.backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Server configuration is initialised before the shared ApiClient is fetched and given its
		// package name.
		com.dralatro.net.ServerConfig.init();
		accountService = com.dralatro.net.ApiClient
				.getInstance(getApplicationContext());
		this.accountService.setPackageName();
		this.phoneEdit = (EditText) findViewById(R.id.Find1_editphone);
		this.okButton = (Button) findViewById(R.id.Find1_OKButton);
		this.okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (phoneEdit != null) {
					phoneNumber = phoneEdit.getText().toString();
					// With no network, a toast is shown, and the reset-code request below is still
					// sent.
					if (!accountService.isNetworkAvailable()) {
						Toast.makeText(getApplicationContext(), "没有网络",
								Toast.LENGTH_SHORT).show();
					}
					accountService.requestResetPwdCode(phoneNumber,
							new FindPasswordCodeResponse(FindPassword1.this),
							new FindPasswordCodeError(FindPassword1.this));
				}
			}
		});
		this.okButton.setOnTouchListener(new FindPasswordButtonTouch(this));
		// The field's text is captured once here, at creation, and passed to the focus listener as
		// a fixed value.
		String key = phoneEdit.getText().toString();
		phoneEdit.setOnFocusChangeListener(new FindPasswordFocusChange(this, key));

	}

}
