/*
 * Runs the main screen: a four-tab host whose fragments are shown and hidden by showTab, plus the
 * course grid (TableView), the alarm list and the profile panel. onCreate loads user info, opens
 * the alarm database, wires the tabs and buttons, and registers two broadcast receivers that
 * onDestroy unregisters. Child activities report back through onActivityResult by request/result
 * code pairs: a serialized table import, a room edit, a QR scan string, and the alarm editor.
 * onResume restores the saved background and, once per instance, opens DailyCourseActivity. The
 * exit dialog, back key and onDestroy each save the encoded courses to FileCache and advance its
 * stored counter.
 */
package cn.dorvemex.biaoge.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.listener.FileCache;
import cn.dorvemex.biaoge.model.Course;
import cn.dorvemex.biaoge.model.CourseTable;
import com.dralatro.config.DensityUtil;
import cn.dorvemex.biaoge.location.UserInfoStore;
import cn.dorvemex.share.SharePopup;

import com.andexert.library.RippleView;
import com.android.zxing.activity.CaptureActivity;
import com.baidu.mobstat.StatService;
import com.fichardu.viewshot.GlobalScreenShot;
import com.syvavel.BackgroundChoose;
import com.syvavel.Land;
import com.syvavel.Me2;
import com.syvavel.meabout;
import com.dralatro.AlarmClock.Adpater.AlarmsAdpater;
import com.dralatro.AlarmClock.ui.SetBellActivity;
import com.dralatro.config.AppDirs;
import com.dralatro.config.BitmapUtil;
import com.dralatro.config.SessionManager;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ellenix.alarmclock.Alarm;
import com.ellenix.alarmclock.AlarmDao;
import com.ellenix.alarmclock.AlarmDatabase;
import com.ellenix.alarmclock.AlarmManagerHelper;
import com.umeng.socialize.sensor.controller.UMShakeService;

import app.schedule.db.MediaManager;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends FragmentActivity {

	// for layout
	private LinearLayout mainLayout;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private Bitmap cachedBitmap;
	private Bitmap backgroundBitmap;
	private Drawable backgroundDrawable;
	private LinearLayout[] tabLayouts;
	private Fragment[] fragments;
	private ListView alarmList;
	private Bitmap avatarBitmap;
	private RippleView menuRipple = null;
	private Button spareButton1 = null;
	private Button spareButton2 = null;
	private Button spareButton3 = null;
	private Button spareButton4 = null;
	private Button spareButton5 = null;
	RippleView rippleSchedule, rippleBackground, rippleShare, rippleAlarm, rippleLogin;

	OvalPopupWindow menuPopup, tempPopup;
	SharePopup dbHelper;

	TableView courseTable;

	// for manager and updater
	ApiClient syncManager;
	UMShakeService shakeService;
	MediaManager configManager;
	TopicItem dataSource;
	AlarmDao alarmStore;
	GlobalScreenShot screenShot;
	AlarmsAdpater alarmAdapter;
	SuperScheduleApplication app;

	private boolean isFirst = true;
	Handler uiHandler;

	Dialog exitDialog, loginDialog;
	private Dialog uploadDialog;
	TextView courseCountText;
	LayoutInflater inflater;
	View rootView;
	private BroadcastReceiver closeDialogReceiver = null;
	private BroadcastReceiver updateReceiver = null;

	/**
	 * Action string that RefreshReceiver is registered for in onCreate; broadcasts with any other
	 * action do not reach it.
	 */
	public String updateAction = "cn.dorvemex.biaoge.broadcast.UPDATELIST_ACTION";

	/**
	 * Static, so the selected tab is shared by every instance and survives a recreated activity;
	 * showLoginPrompt sets it to 2 so the next restoring showTab call opens that tab.
	 */
	public static int currentTab = 0;

	/**
	 * Starts as Fragmentone's course array and is pointed at courseTable.courselist on every
	 * onPause (a reference assignment, not a copy).
	 */
	public Course[][] courseGrid;

	/**
	 * onPause removes pending refreshTask callbacks from refreshHandler, so a scheduled run cannot
	 * fire while the screen is paused.
	 */
	public Handler refreshHandler = new ShakeHandler(this);
	public Runnable refreshTask = new ExitSharingTask(this);

	/**
	 * Order matters here: the window feature and status bar flags are set before setContentView,
	 * then app-wide objects and the alarm DAO are obtained before the views and listeners that use
	 * them are wired.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// API 21+ colours the status bar directly; API 19 and 20 make it translucent and tint it
		// through SystemBarTintManager; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= 21) { 
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(
				R.color.navi_bar_color));
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}

		setContentView(R.layout.activity_main);
		showDailyCourse = true;
		app = SuperScheduleApplication.getInstance();
		dbHelper = new SharePopup(this);
		screenShot = new GlobalScreenShot(this);
		syncManager = ApiClient.getInstance(getApplicationContext());

		// Uses the same startYear == 1 test that LayoutOnclick uses to choose between opening Me2
		// and showing the login prompt.
		if (SuperScheduleApplication.getInstance().startYear == 1) {
			this.dataSource = UserInfoStore.getUserInfo(true);
		} else {
			this.dataSource = UserInfoStore.getUserInfo(false);
		}
		this.configManager = MediaManager.getInstance(getApplicationContext());

		// getInstance is given this context before the static open() is called, and the DAO is
		// fetched only after open().
		AlarmDatabase.getInstance(this);
		this.dataSource.getSubjectId();
		AlarmDatabase.open();
		alarmStore = AlarmDatabase.getInstance(this).getAlarmDao();

		
		uiHandler = new Handler();
		// Handler() here binds to the main looper, so RefreshListTask runs after onCreate returns
		// rather than inside it.
		uiHandler.post(new RefreshListTask(this));
		// get layout object from layout xml
		tabLayouts = new LinearLayout[4];
		// Each tab container (lay1..lay4) holds an ll_bl_id layout; updateTabStyle toggles
		// clickability on that layout's parent, the container itself.
		tabLayouts[0] = (LinearLayout) findViewById(R.id.lay1).findViewById(
				R.id.ll_bl_id);
		tabLayouts[1] = (LinearLayout) findViewById(R.id.lay2).findViewById(
				R.id.ll_bl_id);
		tabLayouts[2] = (LinearLayout) findViewById(R.id.lay3).findViewById(
				R.id.ll_bl_id);
		tabLayouts[3] = (LinearLayout) findViewById(R.id.lay4).findViewById(
				R.id.ll_bl_id);

		fragments = new Fragment[4];
		fragments[0] = getSupportFragmentManager().findFragmentById(
				R.id.fragment1);
		// fragments[1] and fragments[2] are crossed over from the fragment2/fragment3 ids, so tab
		// index 1 shows fragment3 and index 2 shows fragment2.
		fragments[2] = getSupportFragmentManager().findFragmentById(
				R.id.fragment2);
		fragments[1] = getSupportFragmentManager().findFragmentById(
				R.id.fragment3);
		fragments[3] = getSupportFragmentManager().findFragmentById(
				R.id.fragment4);
		courseGrid = ((Fragmentone) getSupportFragmentManager()
				.findFragmentById(R.id.fragment1)).getCourses();
		app.firstLaunch = true;
		menuRipple = (RippleView) findViewById(R.id.Me1_poplist);

		courseCountText = (TextView) findViewById(R.id.tv_course_id);
		// As in com.syvavel.Me1: the lessons per day saved by the poplist (8 to 12) come back after
		// a restart; other counts (none saved, a guest's default of 1) leave maxWeeks as it was.
		int savedLessons = UserInfoStore.readUserInfo().getPraiseCount();
		if (savedLessons >= 8 && savedLessons <= 12)
			SuperScheduleApplication.getInstance().maxWeeks = savedLessons;
		int maxWeeks = SuperScheduleApplication.getInstance().maxWeeks;
		courseCountText.setText(maxWeeks + "节课");
		menuRipple.setOnRippleCompleteListener(new ShowCoursePopupListener(
				this));
		mainLayout = (LinearLayout) findViewById(R.id.linear_main);
		courseTable = (TableView) findViewById(R.id.tableView);
		alarmAdapter = new AlarmsAdpater(this);
		alarmList = (ListView) findViewById(R.id.Alarmlist);
		alarmList.setAdapter(alarmAdapter);
		((RippleView) findViewById(R.id.setring))
				.setOnRippleCompleteListener(new RingSettingClickListener(this));
		((Button) findViewById(R.id.addring))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Id and alarmId of -1 with enterId false open SetBellActivity for a new
						// alarm; request code 256 brings its result back to onActivityResult.
						Intent intent = new Intent(MainActivity.this,
								SetBellActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putBoolean("enterId", false);
						mBundle.putLong("Id", -1);
						mBundle.putLong("alarmId", -1);
						intent.putExtras(mBundle);
						startActivityForResult(intent, 256);
					}
				});

		// The null checks keep each receiver from being registered twice; onDestroy unregisters
		// both and nulls them.
		if (closeDialogReceiver == null) {
			closeDialogReceiver = new CloseDialogReceiver(this);
			registerReceiver(closeDialogReceiver, new IntentFilter(
					"android.intent.action.CLOSE_SYSTEM_DIALOGS"));
		}

		if (updateReceiver == null) {
			updateReceiver = new RefreshReceiver(this);
			IntentFilter filter = new IntentFilter(updateAction);
			registerReceiver(updateReceiver, filter);
		}
		com.loveplusplus.update.h.b(this);

		TextView mainUpdateText = (TextView) findViewById(R.id.Me1_isNewTexttitle);
		// A null or empty tag falls back to the installed versionName; if the package lookup
		// throws, the label shows v1.0.0 instead.
		if (dataSource.getTag() == null || dataSource.getTag().isEmpty()) {
			try {
				PackageInfo info = this.getPackageManager().getPackageInfo(
						this.getPackageName(), 0);
				String verName = info.versionName;
				mainUpdateText.setText("版本更新(v" + verName + ")");
			} catch (Exception e) {
				e.printStackTrace();
				mainUpdateText.setText("版本更新(v" + "1.0.0" + ")");
			}
		} else {
			mainUpdateText.setText("版本更新(v" + dataSource.getTag() + ")");
		}

	}

	/**
	 * Each branch is keyed on a request/result pair: 1617/1618 table import, 1624/1625 room edit,
	 * 1637/1638 QR scan, 256/1 alarm editor; any other pair is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Replaces the whole grid: resetCourses clears it, each item is added with its name, day,
		// period and type, and one redraw follows.
		if (requestCode == 1617 && resultCode == 1618) {

			CourseTable tableObj = (CourseTable) data
					.getSerializableExtra("table");
			courseTable.resetCourses();
			for (int i = 0; i < tableObj.items.size(); i++) {
				courseTable.addCourse(tableObj.items.get(i).getName(),
						tableObj.items.get(i).getDay(), tableObj.items.get(i)
								.getPeriod(), tableObj.items.get(i).getType());
			}
			courseTable.redraw();
		}
		if (requestCode == 1624 && resultCode == 1625) {
			// courselist is indexed row first, [y][x]; only the room of that one cell changes.
			int x = data.getIntExtra("x", -2);
			int y = data.getIntExtra("y", -2);
			String mom = data.getStringExtra("mom");
			courseTable.courselist[y][x].setRoom(mom);
			courseTable.redraw();
		}
		if (requestCode == 1637 && resultCode == 1638) {
			Bundle bundle = data.getExtras();
			String result;
		    // Only strings beginning with 开始 are treated as course data; any other scan result
		    // shows the same toast as a malformed one.
		    if(bundle.getString("result")!=null && ((bundle.getString("result")==null || bundle.getString("result").startsWith("开始")))){
		    	result = bundle.getString("result");
		    	// Validation walks the whole string before resetCourses runs, so a bad code leaves
		    	// the current table untouched instead of half-replaced.
		    	if (!isValidCourseData(result)) {
		    		Toast.makeText(this, "非课程表信息！",Toast.LENGTH_LONG).show();
		    		return;
		    	}
		    	
		      courseTable.resetCourses();
		      // each entry: two-digit length, then x (1 digit), y (2 digits), name and a two-digit value
		      int i = 4;
			  // The first four characters are skipped. Example entry 09 + 103Math02: size 9, x 1,
			  // y 3, name Math (from 3 to 7), last value 2. These go to addCourse where the 1617
			  // branch passes day, period and type.
			  int break_count = result.length();
		      // An empty table encodes as 开始01#, length 5: i = 4 is not below 4, so nothing is
		      // added.
		      while (i < break_count - 1) {
		    	  String x1 = result.substring(i, i + 2);
				  i += 2;
				  int size = Integer.parseInt(x1);
				  String s = result.substring(i, i + size);
				  int x = Integer.parseInt(s.substring(0, 1));
				  int y = Integer.parseInt(s.substring(1, 3));
				  String name = s.substring(3, size - 2);
				  int period = Integer.parseInt(s.substring(size - 2, size));
				  courseTable.addCourse(name, x, y, period);
				  i += size;
		      }
		      courseTable.redraw();

		    } else {
		    	Toast.makeText(this, "非课程表信息！",Toast.LENGTH_LONG).show();
			}
		}

		else if ((requestCode == 256) && (resultCode == 1)) {
			// Request 256 comes from the addring button; the list is reloaded only when the editor
			// returns listRefresh true.
			Bundle bundle = data.getExtras();
			boolean refresh = bundle.getBoolean("listRefresh");

			if (refresh) {
				uiHandler.post(new RefreshRunnable(this));
			}
		}

	}

	/**
	 * Walks the same entry layout as the QR branch without changing the table, returning false on
	 * a too short entry, an entry running past the end, a non-numeric field, or coordinates
	 * outside courselist.
	 */
	private boolean isValidCourseData(String result) {
		int i = 4;
		int breakCount = result.length();
		try {
			while (i < breakCount - 1) {
				if (i + 2 > breakCount) {
					return false;
				}
				int size = Integer.parseInt(result.substring(i, i + 2));
				i += 2;
				// Five is the smallest entry: one digit x, two digits y, two digits at the end and
				// an empty name.
				if (size < 5 || i + size > breakCount) {
					return false;
				}
				String s = result.substring(i, i + size);
				int x = Integer.parseInt(s.substring(0, 1));
				int y = Integer.parseInt(s.substring(1, 3));
				Integer.parseInt(s.substring(size - 2, size));
				// Rows are checked against courselist.length and columns against that row's
				// length, matching the [y][x] indexing used by addCourse callers.
				if (y < 0 || y >= courseTable.courselist.length || x < 0
						|| x >= courseTable.courselist[y].length) {
					return false;
				}
				i += size;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * Recolours all four tabs on each call: the selected one gets its on icon and navi_bar_color
	 * text, and the others their normal icon and the bottom_tab_tv1 colour list.
	 */
	private void updateTabStyle(int currentTab) {

		int[] actionsIds = { R.string.tab_course, R.string.tab_alarm,
				R.string.tab_find, R.string.tab_pi };
		int[] ImageIds = { R.drawable.bottom_tab_img1,
				R.drawable.bottom_tab_img3, R.drawable.bottom_tab_img2,
				R.drawable.bottom_tab_img4 };
		int[] onImageIds = { R.drawable.ic_calendar_on,
				R.drawable.ic_ring_on, R.drawable.ic_explore_on,
				R.drawable.ic_pi_on };

		// Arrays are indexed by tab. The selected tab (the lay holding ll_bl_id) is made unclickable,
		// so tapping it again does nothing.
		for (int i = 0; i < 4; i++) {
			ImageView img = (ImageView) tabLayouts[i]
					.findViewById(R.id.ImageView);
			TextView tex = (TextView) tabLayouts[i].findViewById(R.id.fratext);
			if (i == currentTab) {
				img.setImageResource(onImageIds[i]);
				tex.setTextColor(this.getResources().getColor(
						R.color.navi_bar_color));
				((View) tabLayouts[i].getParent()).setClickable(false);
			} else {
				img.setImageResource(ImageIds[i]);
				tex.setTextColor(getResources().getColorStateList(
						R.color.bottom_tab_tv1));
				((View) tabLayouts[i].getParent()).setClickable(true);
			}

			tex.setText(actionsIds[i]);
		}

	}

	/**
	 * Dispatches on the clicked view's id to switch tabs, open the table menu, or start the
	 * profile, background, update, rating, terms and exit actions.
	 */
	public void LayoutOnclick(View v) {

		switch (v.getId()) {
		case R.id.lay1:
			showTab(0);
			break;
		case R.id.Me1_MyClockshow:
		case R.id.lay2:
			showTab(1);
			// Leaving the table for tabs 1 or 2 turns off delete mode and closes the table's popup
			// so neither is left behind on return; tab 3 skips this.
			if (courseTable != null) {
				courseTable.setDeleting(false);
				courseTable.redraw();
				if (courseTable.popupWindow != null) {
					courseTable.popupWindow.dismiss();
				}
			}
			break;
		case R.id.lay3:
			showTab(2);
			if (courseTable != null) {
				courseTable.setDeleting(false);
				courseTable.redraw();
				if (courseTable.popupWindow != null) {
					courseTable.popupWindow.dismiss();
				}
			}
			break;
		case R.id.lay4:
			showTab(3);
			break;
		case R.id.menu: {
			RippleView menuButton = (RippleView) findViewById(R.id.menu);

			LayoutInflater inflater = LayoutInflater.from(this);
			View histroy_record = inflater.inflate(
					R.layout.activity_qrright_top, null);

			// Width is 3.8 day columns and height four 51dp rows; the drop-down is shifted up 4dp
			// over the menu button.
			menuPopup = new OvalPopupWindow(histroy_record,
					(int) (courseTable.dayWidth * 3.8),
					(DensityUtil.dpToPx(MainActivity.this, 51.0f * 4.0f)));

			menuPopup.showAsDropDown(menuButton,
					DensityUtil.dpToPx(MainActivity.this, 0f),
					-DensityUtil.dpToPx(MainActivity.this, 4.0f));
			((TextView) histroy_record.findViewById(R.id.today_course_id))
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (menuPopup != null) {
								menuPopup.dismiss();
								menuPopup = null;
							}

							Intent todayCourseIntent = new Intent(
									MainActivity.this,
									DailyCourseActivity.class);
							// Fills today's column into courseNames: state 2 cells keep their
							// name, others become null. courseNames has 12 slots, so periodCount
							// must not exceed 12.
							for (int i = 0; i < courseTable.periodCount; i++) {
								if (courseTable.courselist[i][MainActivity
										.getTodayIndex()].getState() != 2) {
									courseNames[i] = null;
								} else {
									courseNames[i] = courseTable.courselist[i][MainActivity
											.getTodayIndex()].getName();
								}
							}
							todayCourseIntent.putExtra("CourseData",
									courseNames);
							todayCourseIntent.putExtra("courseLine",
									courseTable.courseLine);
							startActivity(todayCourseIntent);

						}
					});
			((TextView) histroy_record.findViewById(R.id.table_share))
					.setOnClickListener(new MainShareListener(this));
			TextView create_qr = ((TextView) histroy_record
					.findViewById(R.id.create_qr));
			TextView qr_scanner = ((TextView) histroy_record
					.findViewById(R.id.qr_scanner));
			create_qr.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 开始01# is what encodeCourses(1) gives for an empty table, so in that case no
					// QR screen is opened.
					String s = courseTable.encodeCourses(1);
					if (s.equalsIgnoreCase("开始01#")) {
						Toast.makeText(MainActivity.this, "当前课表没有添加课程哦~",
								Toast.LENGTH_LONG).show();
					} else {
						Intent intent = new Intent();
						intent.setComponent(new ComponentName(
								MainActivity.this,
								"com.android.zxing.activity.QRCodeActivity"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("qrstring", s);
						startActivity(intent);
					}
					if (menuPopup != null) {
						menuPopup.dismiss();
						menuPopup = null;
					}

				}
			});
			qr_scanner.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					StatService.onEvent(getApplicationContext(), "QR",
							getString(R.string.stat_scanqr));
					// The scan comes back under request 1637 and is parsed in onActivityResult.
					Intent qrIntent = new Intent(MainActivity.this,
							CaptureActivity.class);
					startActivityForResult(qrIntent, 1637);

					if (menuPopup != null) {
						menuPopup.dismiss();
						menuPopup = null;
					}

				}
			});
		}
		    break;
		case R.id.Me1_show:
			// Request code 12 has no branch in onActivityResult, so Me2's result is not read here.
			if (app.startYear == 1) {
				Intent loginIntent = new Intent(MainActivity.this,
						Me2.class);
				startActivityForResult(loginIntent, 12);
			} else {
				showLoginPrompt();
			}
			break;
		case R.id.ll_Me1_ChangeBackground:
			Intent intent = new Intent(this, BackgroundChoose.class);
			startActivityForResult(intent, 111);
			break;
		case R.id.Me1_isNewShow:
			com.loveplusplus.update.h.a();
			com.loveplusplus.update.h.a(0);
			com.loveplusplus.update.h.a(this,
					new VersionCheckTask(this));
			break;
		case R.id.Me1_EvaluateShow:
			Uri uri;
			// With no app able to open a market: URI, startActivity throws and the catch shows the
			// install-a-store toast.
			try {
				uri = Uri.parse("market://details?id=" + getPackageName());
				Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
			} catch (Exception e) {
				Toast.makeText(this, "请安装应用商城", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			break;
		case R.id.Me1_DealShow:
			Intent clauseIntent = new Intent(MainActivity.this,
					meabout.class);
			startActivity(clauseIntent);
			break;
		case R.id.Me1_ExitButton:
			final AlertDialog dialog = new AlertDialog.Builder(
					new ContextThemeWrapper(this, R.style.RoundDiaLog))
					.create();
			dialog.show();
			dialog.getWindow().setContentView(R.layout.dialog_explore);
			TextView context = (TextView) dialog.getWindow().findViewById(
					R.id.txt_title);
			View cancel = dialog.getWindow().findViewById(
					R.id.bt_cancel);
			View ok = dialog.getWindow().findViewById(
					R.id.bt_confirm);
			context.setText("是否要退出表哥？");
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();

					// finish right away only if no logout request was started
					boolean isInProgress = true;
					FileCache cache = FileCache
							.getInstance(getApplicationContext());
					if (cache != null) {
						if (FileCache.isEnabled()) {
							File dir = com.loveplusplus.update.d.a(MainActivity.this);
							File cseFile = new File(dir, "user.cse");

							// The stored counter is read, incremented, used in the encoding and
							// written back; a stored 3 encodes with 4 and saves 4. onDestroy
							// advances it again.
							int userLoginCount = cache.readTime();
							cache.saveUserData(courseTable
									.encodeCourses(++userLoginCount));
							cache.writeTime(userLoginCount);

							SessionManager.getInstance().attach(
									MainActivity.this);
							isInProgress = syncManager
									.logoutWithCourseFile(app.studentName,
											cseFile.getAbsolutePath(),
											new ResponseSuccessListener(
													MainActivity.this),
											new VolleyErrorListener(
													MainActivity.this));
						}

						// The flag starts true, so logout also runs when the cache is disabled; if
						// logoutWithCourseFile returns false, logout is skipped and finish()
						// follows here.
						if (isInProgress) {
							isInProgress = syncManager.logout(
									app.studentName,
									new FinishOnResponseListener(
											MainActivity.this),
									new FinishOnErrorListener(
											MainActivity.this));
						}
					}
					if (!isInProgress) {
						finish();
					}
				}
			});

			break;
		}
	}

	/**
	 * Stops pending refresh work and the shake listener while paused, and keeps courseGrid
	 * pointing at the table's live course array.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (refreshTask != null) {
			refreshHandler.removeCallbacks(refreshTask);
		}
		if (shakeService != null) {
			shakeService.unregisterShakeListener(MainActivity.this);
		}
		courseGrid = courseTable.courselist;

	}

	/**
	 * One slot per period of today's column; null marks a period without a state 2 course.
	 */
	public String courseNames[] = new String[12];
	/**
	 * Set true again in onCreate and cleared just before DailyCourseActivity starts, so onResume
	 * opens it at most once per activity instance.
	 */
	private boolean showDailyCourse = true;

	/**
	 * Restores the background and tab only while app.firstLaunch is set, then on every resume
	 * rebuilds today's course names, reloads the alarm list and may open the daily view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (app.firstLaunch) {
			try {
				int[] BackIds = { R.drawable.backgroundchoose1,
						R.drawable.backgroundchoose2 };
				prefs = this.getSharedPreferences("ClassTableTestVersion",
						Activity.MODE_PRIVATE);
				// fromsd selects a user image at backpath2; otherwise backpath1 indexes BackIds,
				// so only 0 and 1 are valid indexes.
				boolean backIsFromSD = prefs.getBoolean("fromsd", false);

				if (backIsFromSD) {

					String tempbackPath = prefs.getString("backpath2", "");
					if (tempbackPath != null && !tempbackPath.equalsIgnoreCase("")) {
						try {
							backgroundBitmap = BitmapUtil
									.loadCompressedBitmap(tempbackPath);
						} catch (Exception ee) {
							ee.printStackTrace();
							backgroundBitmap = null;
						}
						// A missing or undecodable file falls back to the built-in image at
						// backpath1, or to the first one when none is stored.
						if (backgroundBitmap == null) {
							int backIndex = prefs.getInt("backpath1", -1);
							if (backIndex != -1) {
								mainLayout
										.setBackgroundDrawable(getResources()
												.getDrawable(
														BackIds[backIndex]));
							} else {
								mainLayout
										.setBackgroundDrawable(getResources()
												.getDrawable(BackIds[0]));

								// Storing fromsd false and index 0 makes the next start take the
								// built-in path directly.
								resetBackgroundPrefs();
							}
						} else {
							backgroundDrawable = new BitmapDrawable(
									backgroundBitmap);
							mainLayout
									.setBackgroundDrawable(backgroundDrawable);
						}
					} else {
						int backIndex = prefs.getInt("backpath1", -1);
						if (backIndex != -1) {
							mainLayout.setBackgroundDrawable(getResources()
									.getDrawable(BackIds[backIndex]));
						} else {
							mainLayout.setBackgroundDrawable(getResources()
									.getDrawable(BackIds[0]));

							resetBackgroundPrefs();
						}
					}
				} else {
					int backIndex = prefs.getInt("backpath1", -1);
					if (backIndex != -1) {
						mainLayout.setBackgroundDrawable(getResources()
								.getDrawable(BackIds[backIndex]));
					} else {
						mainLayout.setBackgroundDrawable(getResources()
								.getDrawable(BackIds[0]));

						resetBackgroundPrefs();
					}
				}
				// Inside the try, so an exception while setting the background also skips
				// restoring the tab.
				showTab(currentTab);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// count tallies today's periods with no state 2 course; with periodCount 12 and no course
		// today it reaches 12 and the daily view is not opened.
		int count = 0;
		for (int i = 0; i < courseTable.periodCount; i++) {
			if (courseTable.courselist[i][getTodayIndex()].getState() != 2) {
				courseNames[i] = null;
				count++;
			} else
				courseNames[i] = courseTable.courselist[i][getTodayIndex()]
						.getName();

			Log.v("zhaoxinlog", "the _CourseStrArray  in mainActivity onResume is"
					+ courseNames[i]);

			Log.v("zhaoxinlog", "the tv courseline is " + app.maxWeeks);
		}

		alarmAdapter.setAlarms(alarmStore.getAll());
		alarmAdapter.notifyDataSetInvalidated();
		Log.d("ck", "onResume");
		// Passes app.maxWeeks as courseLine, while the menu's today button passes
		// courseTable.courseLine.
		if (showDailyCourse && count != 12) {
			Intent intent = new Intent(this, DailyCourseActivity.class);
			intent.putExtra("CourseData", courseNames);
			intent.putExtra("courseLine", app.maxWeeks);
			showDailyCourse = false;
			startActivity(intent);
		}
	}

	/**
	 * Does not call super, so the back key never closes the screen directly; it only opens the
	 * exit confirmation.
	 */
	@Override
	public void onBackPressed() {
		if (shakeService != null) {
			shakeService.unregisterShakeListener(MainActivity.this);
		}

		// Any earlier exit dialog is dismissed first, so at most one stays on screen.
		if (exitDialog != null) {
			exitDialog.dismiss();
			exitDialog = null;
		}
		exitDialog = new AlertDialog.Builder(MainActivity.this).create();
		exitDialog.show();
		exitDialog.getWindow().setContentView(R.layout.dialog_explore);
		TextView context = (TextView) exitDialog.getWindow().findViewById(
				R.id.txt_title);
		View cancel = exitDialog.getWindow().findViewById(
				R.id.bt_cancel);
		View ok = exitDialog.getWindow().findViewById(
				R.id.bt_confirm);
		context.setText("是否要退出表哥？");
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (exitDialog != null) {
					exitDialog.dismiss();
					exitDialog = null;
				}
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (exitDialog != null) {
					exitDialog.dismiss();
					exitDialog = null;
				}

				// finish right away only if no logout request was started
				boolean isInProgress = true;
				FileCache cache = FileCache
						.getInstance(getApplicationContext());
				if (cache != null) {
					if (FileCache.isEnabled()) {
						File dir = com.loveplusplus.update.d.a(MainActivity.this);
						File cseFile = new File(dir, "user.cse");

						// Same save-and-logout steps as the menu exit button: counter read,
						// incremented, used for the encoding and written back.
						int userLoginCount = cache.readTime();
						cache.saveUserData(courseTable
								.encodeCourses(++userLoginCount));
						cache.writeTime(userLoginCount);

						SessionManager.getInstance().attach(MainActivity.this);
						isInProgress = syncManager.logoutWithCourseFile(
								app.studentName, cseFile.getAbsolutePath(),
								new ResponseSuccessListener(
										MainActivity.this),
								new VolleyErrorListener(MainActivity.this));
					}

					if (isInProgress) {
						isInProgress = syncManager.logout(app.studentName,
								new FinishOnResponseListener(
										MainActivity.this),
								new FinishOnErrorListener(MainActivity.this));
					}
				}
				if (!isInProgress) {
					finish();
				}
			}
		});
	}

	/**
	 * Persists the enabled flag first, then schedules or cancels the system alarm by id and moves
	 * AlarmManagerHelper's counter up or down with it; enabling also shows the alarm's label.
	 */
	public final void setAlarmEnabled(long id, boolean isEnabled) {
		Alarm alarm = this.alarmStore.getAlarm(id);
		alarm.enabled = isEnabled;
		this.alarmStore.updateAlarm(alarm);
		if (alarm.enabled) {
			Toast.makeText(this, alarm.getLabel(), Toast.LENGTH_LONG).show();
			AlarmManagerHelper.incrementAlarmCount();
			AlarmManagerHelper.enableAlarm(this, alarm.id);
		} else {
			AlarmManagerHelper.decrementAlarmCount();
			AlarmManagerHelper.cancelAlarm(this, alarm.id);
		}
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < fragments.length; i++) {
			getSupportFragmentManager().beginTransaction().remove(fragments[i]);
			fragments[i] = null;

		}

		FileCache cache = FileCache.getInstance(getApplicationContext());
		if (cache != null) {
			// Saves the encoded table one last time with the next counter value, even if an exit
			// dialog already saved it.
			int userLoginCount = cache.readTime();
			cache.saveUserData(courseTable.encodeCourses(++userLoginCount));
			cache.writeTime(userLoginCount);
		}
		if (courseTable.bitmap != null && !courseTable.bitmap.isRecycled()) {
			courseTable.bitmap.recycle();
			courseTable.bitmap = null;
		}

		if (alarmStore != null) {
			try {
				alarmStore.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Posted to the main looper, so ReleaseTask runs after onDestroy has returned.
		uiHandler.post(new ReleaseTask(this));

		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
		Log.d("ck", "AlarmActivity write 2 disk!");

		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		// Clearing the callback detaches the drawable from mainLayout's view before the reference
		// is dropped.
		if (backgroundDrawable != null) {
			backgroundDrawable.setCallback(null);
			backgroundDrawable = null;
		}

		if (shakeService != null) {
			shakeService.unregisterShakeListener(MainActivity.this);
			shakeService = null;
		}
		if (loginDialog != null) {
			loginDialog.dismiss();
			loginDialog = null;
		}
		if (exitDialog != null) {
			exitDialog.dismiss();
			exitDialog = null;
		}
		if (dbHelper != null) {
			dbHelper.dismiss();
			dbHelper = null;
		}
		if (menuPopup != null) {
			menuPopup.dismiss();
			menuPopup = null;
		}
		// Pairs with the registrations in onCreate; each receiver is nulled so it cannot be
		// unregistered twice.
		if (closeDialogReceiver != null) {
			unregisterReceiver(closeDialogReceiver);
			closeDialogReceiver = null;
		}
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}

		// Pairs with the attach calls made before each logoutWithCourseFile request.
		SessionManager.getInstance().release();
		com.loveplusplus.update.h.c(this);

		super.onDestroy();
	}

	/**
	 * commit writes the preferences synchronously, so the reset is stored before the method
	 * returns.
	 */
	private void resetBackgroundPrefs() {
		prefs = getSharedPreferences("ClassTableTestVersion",
				Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putBoolean("fromsd", false);
		prefsEditor.putInt("backpath1", 0);
		prefsEditor.commit();
	}

	/**
	 * Each branch hides the other three fragments, shows one and then updates currentTab and the
	 * tab styling; any exception is only logged.
	 */
	private void showTab(int tab) {
		try {
			if (tab == 0) {
				// commitAllowingStateLoss lets the switch go through even when called after the
				// activity has saved its state, where commit would throw.
				getSupportFragmentManager().beginTransaction()
						.hide(fragments[1]).hide(fragments[2])
						.hide(fragments[3]).show(fragments[0])
						.commitAllowingStateLoss();
				currentTab = 0;
				updateTabStyle(currentTab);
			} else if (tab == 1) {
				getSupportFragmentManager().beginTransaction()
						.hide(fragments[0]).hide(fragments[2])
						.hide(fragments[3]).show(fragments[1])
						.commitAllowingStateLoss();
				// Only opening tab 1 records a statistics event.
				StatService.onEvent(this, "Find",
						getString(R.string.stat_find));
				currentTab = 1;
				updateTabStyle(currentTab);
			} else if (tab == 2) {
				getSupportFragmentManager().beginTransaction()
						.hide(fragments[0]).hide(fragments[1])
						.hide(fragments[3]).show(fragments[2])
						.commitAllowingStateLoss();
				currentTab = 2;
				updateTabStyle(currentTab);
			} else if (tab == 3) {
				getSupportFragmentManager().beginTransaction()
						.hide(fragments[0]).hide(fragments[1])
						.hide(fragments[2]).show(fragments[3])
						.commitAllowingStateLoss();
				currentTab = 3;
				updateTabStyle(currentTab);
				// app.schoolName equal to 男 or 女 picks boybmp or girlbmp; any other value,
				// including null, gives the name drawable.
				ImageView headbg = (ImageView) findViewById(R.id.Me1_NicknameView);
				if (app.schoolName != null && app.schoolName.equals("男")) {
					headbg.setImageResource(R.drawable.boybmp);
				} else if (app.schoolName != null
						&& app.schoolName.equals("女")) {
					headbg.setImageResource(R.drawable.girlbmp);
				} else {
					headbg.setImageResource(R.drawable.name);
				}

				TextView nickname = (TextView) findViewById(R.id.Me1_Nickname);
				findViewById(R.id.Me1_NicknameView);
				if (app.nickname != null && app.nickname.length() != 0) {
					nickname.setText(app.nickname + " ");
				} else {
					nickname.setText("未命名  ");
				}

				ImageView view = (ImageView) this
						.findViewById(R.id.Me1_cameraView);
				String userName = app.termName;
				// A null schoolCode means no avatar path is stored: with a termName the image is
				// loaded by loadImageInto, without one the default avatar is shown.
				if (app.schoolCode == null) {
					if (userName != null && !userName.equals("")) {
						if (uploadDialog != null) {
							uploadDialog.dismiss();
							uploadDialog = null;
						}
						uploadDialog = new Dialog(this, R.style.RoundDiaLog);
						uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						uploadDialog.setContentView(R.layout.ring_upload_layout);
						uploadDialog.show();
						// uploadDialog is dismissed in both outcomes right after this call
						// returns; only a true result stores the advater.png path in
						// app.schoolCode.
						boolean isInProgress = syncManager.loadImageInto(
								userName, view);

						if (isInProgress) {
							app.schoolCode = AppDirs.userDir + "/"
									+ app.className + "/advater.png";
							if (uploadDialog != null) {
								uploadDialog.dismiss();
								uploadDialog = null;
							}
						} else {
							if (uploadDialog != null) {
								uploadDialog.dismiss();
								uploadDialog = null;
							}
						}
					} else {
						view.setImageResource(R.drawable.ic_avater);
					}
				} else {
					// Decodes the stored avatar file; the bitmap is kept in avatarBitmap so
					// onDestroy can recycle it.
					avatarBitmap = BitmapFactory.decodeFile(app.schoolCode);
					view.setImageBitmap(avatarBitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any open login dialog; confirming sets currentTab to 2 before starting Land.
	 */
	final void showLoginPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		if (loginDialog != null) {
			loginDialog.dismiss();
			loginDialog = null;
		}
		loginDialog = builder.create();
		loginDialog.show();
		loginDialog.getWindow().setContentView(R.layout.dialog_explore);
		TextView context = (TextView) loginDialog.getWindow().findViewById(
				R.id.txt_title);
		View cancel = loginDialog.getWindow().findViewById(
				R.id.bt_cancel);
		View ok = loginDialog.getWindow()
				.findViewById(R.id.bt_confirm);

		context.setText("还没有登录，是否先登录？");
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (loginDialog != null) {
					loginDialog.dismiss();
					loginDialog = null;
				}
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (loginDialog != null) {
					loginDialog.dismiss();
					loginDialog = null;
				}
				// Chosen before Land starts so the next restoring showTab call opens tab 2.
				currentTab = 2;
				Intent landIntent = new Intent();
				landIntent.setClass(MainActivity.this, Land.class);
				startActivity(landIntent);
			}
		});
	}

	// Monday maps to 0, Sunday to 6
	public static int getTodayIndex() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar runs Sunday 1 to Saturday 7: Sunday becomes 6, and the rest shift down by 2,
		// e.g. Saturday 7 becomes 5, which is used as the column index into courselist.
		if (day == 1)
			day = 6;
		else
			day -= 2;

		return day;
	}
}
