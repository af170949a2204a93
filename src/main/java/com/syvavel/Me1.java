/*
 * Shows the profile and settings page. onCreate fills the nickname, gender icon and avatar from
 * the application object and shows a version in the update row. It also wires each row to another
 * activity, the store rating link, an update check or the exit dialog. onActivityResult refreshes
 * avatar, nickname and gender after the profile screen and passes some result codes on to this
 * activity's caller. The activity owns the decoded avatar bitmap and the loading dialog and frees
 * both in onDestroy. buildTableString flattens the course table from the starting intent into one
 * string.
 */
package com.syvavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;
import cn.dorvemex.biaoge.model.Course;
import cn.dorvemex.biaoge.model.CourseTable;
import cn.dorvemex.biaoge.ui.MainActivity;

import com.andexert.library.RippleView;
import com.dralatro.config.AppDirs;
import com.dralatro.config.SessionManager;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

public class Me1 extends Activity {
	public Intent intent;
	SuperScheduleApplication app;
	/**
	 * Taken from the table extra in onCreate; buildTableString iterates its items, so it must be
	 * non-null before that call.
	 */
	public CourseTable courseTable;
	TopicItem userInfo;

	Handler handler;
	String sessionKey;
	
	ApiClient apiClient;
	PopupWindow popup = null;

	private Dialog loadingDialog = null;
	Dialog exitDialog = null;
	
/*
 * 点击事件相关
 */
	LinearLayout profileRow = null;						// 个人信息栏
	
	private TextView nicknameView = null;
	private ImageView genderIcon = null;
	private ImageView avatarView = null;
	
	private LinearLayout backgroundRow = null;			// 更换背景布局
	
	private Button spareButton1 = null;
	private Button spareButton2 = null;
	private Button spareButton3 = null;
	private Button spareButton4 = null;
	private Button spareButton5 = null;
	private Button spareButton6 = null;
	
	private ToggleButton shakeToggle = null;			// 摇一摇
	
	private LinearLayout clockRow = null;				// 我的闹钟
	
	private RippleView exitRipple = null;				// 退出登录
	private LinearLayout updateRow = null;				// 版本更新
	private ImageView updateIcon = null;
	TextView updateText = null;
	String updateMessage = null;
	TextView updateTitle = null;
	private LinearLayout evaluateRow = null;			// 去评价
	private ImageView evaluateIcon = null;			// 去评价
	private LinearLayout dealRow = null;				// 关于
	private ImageView dealIcon = null;
	private ImageView clockIcon = null;				// 我的闹钟
	private ImageView backgroundIcon = null;			// 更换背景布局
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.me1);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		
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
			
		app = SuperScheduleApplication.getInstance();
		// app.termName serves as the avatar's server path, appended to ServerConfig.baseUrl below.
		avatarName = app.termName;
		handler = new Handler();
		intent = getIntent();
		courseTable = (CourseTable) intent.getSerializableExtra("table");
		
		userInfo = UserInfoStore.readUserInfo();
		// A stored nonzero count replaces app.maxWeeks; zero or no stored record leaves the
		// application value unchanged.
		if(userInfo != null && userInfo.getPraiseCount()!=0) {
        		app.maxWeeks = userInfo.getPraiseCount();
        }
		nicknameView = (TextView) findViewById(R.id.Me1_Nickname);
	    genderIcon = (ImageView) findViewById(R.id.Me1_NicknameView);
	    if (app.nickname != null && app.nickname.length() != 0) {
	    	nicknameView.setText(app.nickname + " ");
	    } else {
	    	nicknameView.setText("未命名" + "  ");
	    }

	    // app.schoolName holds the gender text here: null gives the neutral icon, 男 the boy icon,
	    // and any other value, an empty string included, the girl icon.
	    if (app.schoolName == null) {
	    	genderIcon.setImageResource(R.drawable.name);
	    } else if (app.schoolName.equals("男")) {
	    		genderIcon.setImageResource(R.drawable.boybmp);
	    } else {
	    		genderIcon.setImageResource(R.drawable.girlbmp);        
	    } 
	    
	    apiClient = ApiClient.getInstance(getApplicationContext());  		       
        // The client takes app.cityName as its token before any request from this page.
        apiClient.setToken(app.cityName);
        apiClient.setPackageName();
        
	    avatarView = (ImageView) findViewById(R.id.Me1_cameraView);
	    // app.schoolCode holds a local avatar file path; once it is set, that file is decoded
	    // directly and no network load happens.
	    if (app.schoolCode == null) {
	    	if (avatarName == null || avatarName.equals("")) {
				avatarView.setImageResource(R.drawable.ic_avater);
			} else {
				  if(loadingDialog != null) {
			        	loadingDialog.dismiss();
			        	loadingDialog = null;
			      }
	
			        loadingDialog = new Dialog(this, R.style.RoundDiaLog);
			        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        loadingDialog.setContentView(R.layout.ring_upload_layout);
			        
			        // The dialog stays up only while loadImageInto runs, because both branches
			        // below dismiss it as soon as the call returns.
			        loadingDialog.show();
				
				     if (apiClient.loadImageInto(ServerConfig.baseUrl + 
				                avatarName, avatarView)) {
				            // A true return records userDir/className/advater.png as the avatar
				            // path, so the next onCreate takes the local-file branch.
				            app.schoolCode = AppDirs.userDir + "/" + 
										app.className + "/advater.png";
				           if (loadingDialog != null) {
				        	   loadingDialog.dismiss();
				        	   loadingDialog = null;
				           }
				        } else {
				        	if (loadingDialog != null) {
					        	loadingDialog.dismiss();
					        	loadingDialog = null;
					      }
				        } 
			}
		  } else {
			    // decodeFile returns null for a missing or unreadable file, which leaves the image
			    // view empty.
			    avatarBitmap = BitmapFactory.decodeFile(app.schoolCode);
			    avatarView.setImageBitmap(avatarBitmap);
		  }

		//个人信息展示界面
		profileRow = (LinearLayout) findViewById(R.id.Me1_show);
		profileRow.setOnTouchListener(new PressAlphaTouchListener(this));
		profileRow.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Me1.this,Me2.class);
				// Request code 12 pairs with the requestCode 12 and resultCode 12 branch in
				// onActivityResult.
				startActivityForResult(intent, 12);
			}
			
		});
		
		
		
		//摇一摇相关
		shakeToggle = (ToggleButton) findViewById(R.id.Me1_shakebutton);
		// app.currentWeek equal to 1 selects the shakebutton background; the same field is sent
		// under the Shake key elsewhere in this class.
		if (app.currentWeek == 1) {
			shakeToggle.setBackgroundResource(R.drawable.shakebutton);
		} else {
			shakeToggle.setBackgroundResource(R.drawable.toggle_btn);
		}
		shakeToggle.setOnCheckedChangeListener(new CheckedToggleListener(this));
		
		//更换背景
		backgroundRow = (LinearLayout) findViewById(R.id.ll_Me1_ChangeBackground);
		backgroundIcon = (ImageView) findViewById(R.id.Me1_changebackground);
		backgroundRow.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Me1.this, BackgroundChoose.class);
				// This page finishes right after starting the chooser, so the chooser replaces it
				// rather than returning to it.
				startActivityForResult(intent, 111);
				finish();
			}
			
		});
		
		//我的闹钟界面
		clockRow = (LinearLayout) findViewById(R.id.Me1_MyClockshow);
		clockIcon = (ImageView) findViewById(R.id.Me1_myclock);
		clockRow.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("Shake", app.currentWeek);
				bundle.putInt("Classnum", app.maxWeeks);
				intent.putExtras(bundle);
				
				// The static tab index is set before startActivity, so it already holds 2 when
				// MainActivity is launched; this page then finishes.
				MainActivity.currentTab = 2;
				Intent intent1 = new Intent(Me1.this,MainActivity.class);
				startActivity(intent1);
				finish();
			}
			
		});
		
		//版本更新
		updateRow = (LinearLayout) findViewById(R.id.Me1_isNewShow);
		updateIcon = (ImageView) findViewById(R.id.Me1_isNew);
		updateText = (TextView) findViewById(R.id.Me1_isNewtext);
		updateTitle = (TextView) findViewById(R.id.Me1_isNewTexttitle);
	    // A non-empty tag from stored user info wins, e.g. tag 2.3 shows 版本更新(v2.3). Otherwise the
	    // installed versionName is shown, and if the package lookup throws, the 1.0.0 default is
	    // kept.
	    if(userInfo != null && userInfo.getTag() != null && !userInfo.getTag().isEmpty()) {
	    	updateTitle.setText("版本更新" + "(v" + userInfo.getTag() + ")");
	    } else {
	    	String versionName = "1.0.0";
	    	try {
		    		versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		    		updateTitle.setText("版本更新" + "(v" +versionName +")");
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    		updateTitle.setText("版本更新" + "(v" +versionName +")");
	    	}
	    }
		updateRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				com.loveplusplus.update.h.a();
				com.loveplusplus.update.h.a(0);
			    com.loveplusplus.update.h.a(Me1.this,new UpdateCheckCallback(Me1.this));
			}
		});
		//去评价
		evaluateRow = (LinearLayout) findViewById(R.id.Me1_EvaluateShow);
		evaluateIcon = (ImageView) findViewById(R.id.Me1_Evaluate);
		evaluateRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String strUrl = "market://details?id=" + getPackageName();
					Uri uri = Uri.parse(strUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		//关于我们
		dealRow = (LinearLayout) findViewById(R.id.Me1_DealShow);
		dealIcon = (ImageView) findViewById(R.id.Me1_Deal);
		dealRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Me1.this, meabout.class);
				startActivity(intent);
			}
		});
		
		//退出登录
		exitRipple = (RippleView)findViewById(R.id.Me1_ExitButton);
		// ExitDialogClick runs from the ripple-complete callback, not from a plain click.
		exitRipple.setOnRippleCompleteListener(new ExitDialogClick(this));
		// me1.xml is shared with MainActivity's me tab, whose LayoutOnclick this page lacks.
		exitRipple.setOnClickListener(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);

		    // Both codes must be 12: Me2 is started with request 12 and must answer with result 12
		    // and a Gender extra for the refresh below.
		    if(requestCode==12 && resultCode==12){
		    	 Bundle bundle = data.getExtras();
		    	 // The avatar is reloaded only while logged in; the old bitmap is recycled first,
		    	 // so only one decoded copy is held at a time.
		    	 if (app.loggedIn) {
		    		 if (avatarBitmap != null) {
			    		 avatarBitmap.recycle();
			    		 avatarBitmap = null;
			    	 }
			    	
			    	 if (app.schoolCode != null) {
			    		 avatarBitmap = BitmapFactory.decodeFile(app.schoolCode);
			    	 
			    		 avatarView.setImageBitmap(avatarBitmap);
			    	 }
		    	 }
		    	
		    	 if(bundle.get("Nickname") != null) {
		    		 nicknameView.setText(bundle.get("Nickname") + " ");
		    	 }

		    	 // The result bundle must contain Gender; 男 and 女 pick their icons and any other
		    	 // text the neutral one.
		    	 if(bundle.get("Gender").equals("男")) {
		    		 genderIcon.setImageResource(R.drawable.boybmp);
		    	 } else if(bundle.get("Gender").equals("女")) {
		    		 genderIcon.setImageResource(R.drawable.girlbmp);
		    	 } else {
		    		 genderIcon.setImageResource(R.drawable.name);
		    	 }
		    }
		    
			// These checks ignore requestCode, so any child returning 21 with isLand 0, or
			// returning 110, closes this page; 21 is passed on as 21, and 110 as 23.
			if (resultCode == 21 && data.getExtras().getString("isLand").equals("0")) {
				Intent intent = new Intent();
				setResult(21, intent);
				this.finish();
			}
			
			if (resultCode == 110) {
				Intent intent = new Intent();
				setResult(23, intent);
				this.finish();
			}
	}

	//销毁PopWindow
	@Override
	protected void onDestroy() {
		// Popup and loading dialog are dismissed before the window goes away; a dialog still
		// showing when its activity is destroyed is reported as a leaked window.
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
		// The avatar bitmap belongs to this activity, so its pixel memory is freed here rather
		// than left to garbage collection.
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
				avatarBitmap.recycle();
				avatarBitmap = null;
		}
		if (loadingDialog != null) {
        	loadingDialog.dismiss();
        	loadingDialog = null;
        }
        // Runs on every destroy, whether or not DialogConfirmClick ever attached an activity to
        // the session manager.
        SessionManager.getInstance().detach();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, and held-key repeats are ignored; it
        // opens MainActivity and finishes this page.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
        	Intent intent = new Intent();
        	Bundle bundle = new Bundle();
			bundle.putInt("Shake", app.currentWeek);
			bundle.putInt("Classnum", app.maxWeeks);
        	intent.putExtras(bundle);
        	
            startActivity(new Intent(Me1.this, MainActivity.class));
            finish();
          }
          // Returns false for every key, the handled back press included, and the superclass
          // handler is never called.
          return false;
    }
	
	
	/**
	 * Server path of the avatar, copied from app.termName in onCreate.
	 */
	private String avatarName = null;
	/**
	 * Decoded avatar owned by this activity; recycled before replacement in onActivityResult and
	 * in onDestroy.
	 */
	private Bitmap avatarBitmap = null;
	
	/**
	 * Output is 开始, the week as two digits, one record per course with no separators, then #. A
	 * week of 100 is written as 00, and other values of 100 or more keep all their digits.
	 * Example: week 5 with one course 数学, day 3, period 1, type 2 gives 开始0507301数学02#.
	 */
	final String buildTableString(final int week) {
	    String ret = "";
	    if (week < 10) {
	      ret += "0";
	    }
	    ret = ret + week;
	    ret = "开始" + (week == 100 ? "00" : ret);

	    for (int i = 0; i < courseTable.items.size(); ++i) {
	      Course item = courseTable.items.get(i);

	      // The +5 counts the characters after the length field, assuming a one-digit day and
	      // two-digit period and type: for 数学 that is 2+1+2+2 = 7, written 07.
	      int len = item.getName().length() + 1 + 2 + 2;
	      if (len < 10) {
	        ret += "0";
	      }
	      ret = ret + len;

	      ret = ret + item.getDay();

	      // Period and type are zero-padded only below 10, so each stays two characters wide for
	      // values 0 to 99.
	      if (item.getPeriod() < 10) {
	        ret += "0";
	      }
	      ret = ret + item.getPeriod();
	      ret = ret + item.getName();

	      if (item.getType() < 10) {
	        ret += "0";
	      }

	      ret = ret + item.getType();
	    }

	    // A single # after the last record closes the list; an empty table gives just 开始, the week
	    // digits and #.
	    ret += '#';

	    return ret;
	  }

}
