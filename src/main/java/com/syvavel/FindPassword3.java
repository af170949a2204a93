/*
 * Collects a new password twice and sends it through ApiClient.resetPassword, together with the
 * phone number and SMS code taken from the starting intent. Before sending, it checks that the two
 * entries match and have at least six characters. Failed local checks are reported only as toasts.
 * The server outcome goes to ResetPasswordResponse and ResetPasswordError, both built with this
 * activity. The intent must carry the PhoneNumber and smsVerificationCode extras.
 */
package com.syvavel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;

import com.dralatro.config.AppDirs;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

public class FindPassword3 extends Activity{

	ImageButton backButton=null;
	Button okButton=null;
	EditText passwordEdit=null;
	EditText confirmEdit=null;
	
	String newPassword=null;
	String confirmPassword=null;
	String verificationCode=null;
	String phoneNumber=null;
	
	ApiClient apiClient;
	
	private LinearLayout rootLayout;
	int originalBottom;
	boolean keyboardVisible;
	
	int passwordState=0;
	int confirmState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.findpassword3);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		
		// Bar colours are set only on API 21 and later, where setStatusBarColor exists, and only
		// when AppDirs.dirsReady is set; otherwise the system defaults stay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppDirs.dirsReady) {
			  Window window = this.getWindow();
			  // Let the window draw the system bar backgrounds
			  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			  // Finally change the color
			  int colorUp = this.getResources().getColor(R.color.up_title_color);
			  int colorBottom =  this.getResources().getColor(R.color.bottom_title_color);
			  window.setStatusBarColor(colorUp);
			  window.setNavigationBarColor(colorBottom);
			}
		
		Toast.makeText(getApplicationContext(), "密码为数字和大小写字母,且至少为6位",
				Toast.LENGTH_SHORT).show();
		
		okButton=(Button)findViewById (R.id.Find3_OKButton);
		rootLayout=(LinearLayout)findViewById(R.id.Find3_LinearLayout);
		
		// The global layout listener receives the root layout and OK button and is called on
		// layout passes of the whole view tree for as long as it stays registered.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener2(this,rootLayout,okButton));
		
		// Reset here, before the listener above can first run, since layout passes happen only
		// after onCreate returns.
		keyboardVisible=false;
		originalBottom=-1;
		
		backButton=(ImageButton)findViewById(R.id.Find3_backButton);
		backButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();//The current activity disappears
			}
		});
		
		passwordEdit = (EditText)findViewById(R.id.Find3_newpassword);
		confirmEdit = (EditText)findViewById(R.id.Find3_newpassword1);
		
		// Read right after inflation, so these hold the layout's initial text rather than anything
		// the user types; the focus listeners get these fixed values.
		String string1=passwordEdit.getText().toString();
		String string2=confirmEdit.getText().toString();
		
		passwordEdit.setOnFocusChangeListener(new ResetPasswordFocusChange(this,string1));
		confirmEdit.setOnFocusChangeListener(new ResetConfirmFocusChange(this,string2));
		
		ServerConfig.init();
	    
	    apiClient=ApiClient.getInstance(getApplicationContext());
	    apiClient.setPackageName();
	    
	    // Read phone number and verification code
	   
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		
		// getExtras returns null for an intent without extras, so this screen must always be
		// started with both values set.
		phoneNumber=bundle.getString("PhoneNumber");
		//Extract verification code
		verificationCode=bundle.getString("smsVerificationCode");
		
		
		okButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				newPassword=passwordEdit.getText().toString();
				confirmPassword=confirmEdit.getText().toString();
				
				// Only a toast: validation and the reset request below still run when no network
				// is reported.
				if(!apiClient.isNetworkAvailable()) {
	            	Toast.makeText(getApplicationContext(), "没有网络", Toast.LENGTH_SHORT)
					.show();
	            }
				
				// length()>5 means six or more characters. A mismatch is checked before length, so
				// 12345/12345 gets the length toast, while 123/124 gets the mismatch toast even
				// though it is also short.
				if((newPassword.length()>5)&&(newPassword.equals(confirmPassword)))
				{
					//修改密码代码
					apiClient.resetPassword(phoneNumber, newPassword, verificationCode,
	                        new ResetPasswordResponse(FindPassword3.this), new ResetPasswordError(FindPassword3.this));
				}
				else if(!newPassword.equals(confirmPassword))
				{
					Toast.makeText(getApplicationContext(), "密码输入不一致",
							Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "密码长度小于6位",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// On okButton the touch listener sees each event before the click listener above, which
		// fires only if the touch listener does not consume the event.
		okButton.setOnTouchListener(new ResetPasswordTouch(this));
	}
}
