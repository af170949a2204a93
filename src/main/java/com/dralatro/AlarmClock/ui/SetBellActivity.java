/*
 * Edits a single alarm. onCreate reads the "Id" extra and either loads the stored alarm or creates
 * a new one with a random alarmId. It then builds the hour and minute wheels and the weekday
 * toggles, and refreshViews copies the alarm into those widgets. The tone chooser comes back
 * through onActivityResult, which keeps the full path in musicPath and the file name in
 * alarm.toneName. saveAlarm later reads the wheels, toggles and musicPath back into the alarm,
 * writes it through AlarmDao and schedules it with AlarmManagerHelper. finishWithResult returns
 * code 2 with alarmId when "enterId" was true, and code 1 with listRefresh otherwise.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.dralatro.config.AppDirs;
import com.dralatro.config.DensityUtil;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.ellenix.alarmclock.Alarm;
import com.ellenix.alarmclock.AlarmDao;
import com.ellenix.alarmclock.AlarmDatabase;
import com.ellenix.alarmclock.AlarmManagerHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.a.c;

public class SetBellActivity extends Activity {

	WheelView hourWheel = null;
	WheelView minuteWheel = null;
	/**
	 * Scratch array rebuilt from the toggles on every saveAlarm call; only its copy in
	 * alarm.repeatDays is kept.
	 */
	boolean[] dayChecked;
	/**
	 * Toggles are held in layout order day1..day7, which is not repeatDays order: repeatDays index
	 * i is shown by toggle dayIds[i] = {6,0,1,2,3,4,5}[i], so Sunday (0) is the seventh toggle and
	 * Monday (1) the first.
	 */
	ToggleButton[] dayToggles;
	private ToggleButton shakeSwitch;
	private TextView ringNameView;
	private RippleView backRipple, deleteRipple;
	private RippleView saveRipple;

	/**
	 * Taken from the "enterId" extra; it decides whether finishWithResult answers with code 2 and
	 * alarmId or with code 1 and listRefresh.
	 */
	private boolean fromAlarmId;
	Alarm alarm;
	private boolean originalEnabled;
	private Context context;

	/**
	 * Tone name without its extension, set by showRingName and handed to the tone chooser as
	 * "ringName".
	 */
	private String ringName;
	private int selectedIndex = -1;
	/**
	 * True when the intent carries no "Id" extra; it picks the refreshViews branch and is sent to
	 * the chooser as "add".
	 */
	private boolean isNewAlarm = false;
	AlarmDao alarmDao = AlarmDatabase.getInstance(this).getAlarmDao();
	ApiClient ringManager;
	ImageView musicPicView;
	TopicItem ringExplorer;
	private SuperScheduleApplication app;
	/**
	 * Full tone path. For a new alarm it stays null until the chooser returns, and in that case
	 * saveAlarm falls back to default1.mp4 under AppDirs.videoDir.
	 */
	String musicPath;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through finishWithResult so the caller still gets a result code. Returning
		// true stops the default handling, which would finish without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which comes further down.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On Lollipop and later the status bar is coloured directly; on KitKat it is made
		// translucent and tinted through SystemBarTintManager instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			this.setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = getWindow();
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.navi_bar_color));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
		setContentView(R.layout.ring_set_layout);
		Bundle bundle = getIntent().getExtras();
		app = SuperScheduleApplication.getInstance();
		context = SetBellActivity.this;
		alarmDao = AlarmDatabase.getInstance(this).getAlarmDao();
		fromAlarmId = bundle.getBoolean("enterId", false);
		long alarmId = bundle.getLong("Id", -1l);
		// -1 is the default when no "Id" extra exists, meaning no stored alarm to load.
		if (alarmId == -1) {
			isNewAlarm = true;
			alarm = new Alarm();
			// UUID 的最低有效位为long值，这里获取long值作为闹钟的ID。
			alarm.alarmId = UUID.randomUUID().getLeastSignificantBits();
		} else {
			isNewAlarm = false;
			alarm = alarmDao.getAlarm(alarmId);
			originalEnabled = alarm.enabled;
		}
		// dayChecked and repeatDays use index 0 for Sunday through 6 for Saturday, the same as
		// DAY_OF_WEEK - 1.
		dayChecked = new boolean[7];
		int[] dayToggleIds = new int[] { R.id.day1, R.id.day2, R.id.day3,
				R.id.day4, R.id.day5, R.id.day6, R.id.day7 };

		dayToggles = new ToggleButton[7];
		for (int i = 0; i < 7; i++) {
			dayToggles[i] = (ToggleButton) findViewById(dayToggleIds[i]);
		}
		shakeSwitch = (ToggleButton) findViewById(R.id.ShakeSwitch);
		shakeSwitch.setOnCheckedChangeListener(new SetBellSwitchListener(this));

		String[] minuteArray = getResources().getStringArray(
				R.array.clockadd_mins_array);
		String[] hourArray = getResources().getStringArray(
				R.array.clockadd_hour_array);

		hourWheel = (WheelView) findViewById(R.id.clockadd_hour);
		minuteWheel = (WheelView) findViewById(R.id.clockadd_minutes);

		c minutes = new c(this, 59);

		minutes.a();
		minutes.a(DensityUtil.getWheelStyle(this));

		minuteWheel.setViewAdapter(minutes);
		minuteWheel.b = 10;
		minuteWheel.c = Color.rgb(42, 200, 239);
		minuteWheel.setLabel(getString(R.string.min)); // setting label
		minuteWheel.setVisibleItems(5);
		minuteWheel.setCyclic(true);
		minuteWheel.setWheelBackground(R.drawable.wheel_bg);
		minuteWheel.setWheelForeground(R.drawable.wheel_val);
		minuteWheel.d();
		// The item index is used as the minute itself, because saveAlarm stores getCurrentItem
		// directly, so the wheel starts on the current minute.
		minuteWheel.setCurrentItem(new Date().getMinutes());

		c hours = new c(this, 23);

		hours.a();
		hours.a(DensityUtil.getWheelStyle(this));
		hourWheel.setViewAdapter(hours);
		hourWheel.b = 10;
		hourWheel.c = Color.rgb(42, 200, 239);
		hourWheel.setLabel(getString(R.string.hour)); // setting label
		hourWheel.setVisibleItems(5);
		hourWheel.setCyclic(true);
		hourWheel.setWheelBackground(R.drawable.wheel_bg);
		hourWheel.setWheelForeground(R.drawable.wheel_val);
		hourWheel.d();
		// As with minutes, index equals hour (0..23); refreshViews later moves both wheels to the
		// stored time for an existing alarm.
		hourWheel.setCurrentItem(new Date().getHours());

		ringNameView = (TextView) findViewById(R.id.RingMusicName);
		musicPicView = (ImageView) findViewById(R.id.MusicPic);
		ringManager = ApiClient.getInstance(getApplicationContext());
		ringManager.setToken(app.cityName);
		ringManager.setPackageName();
		// app.startYear picks the argument to getUserInfo; the returned item's image URL decides
		// whether the avatar task is posted.
		if (app.startYear==1) {
			ringExplorer = UserInfoStore.getUserInfo(true);
		} else {
			ringExplorer = UserInfoStore.getUserInfo(false);
		}
		if (ringExplorer.getImageUrl() != null) {
			// A Handler made here is bound to the main looper, so posting defers the task until
			// after onCreate has returned.
			Handler mHandler = new Handler();
			mHandler.post(new LoadAvatarTask(this));
		}
		backRipple = (RippleView) findViewById(R.id.backringset);
		backRipple
				.setOnRippleCompleteListener(new SetBellCancelListener(this));

		saveRipple = (RippleView) findViewById(R.id.ringsave);
		saveRipple.setOnRippleCompleteListener(new SetBellSaveListener(this));

		deleteRipple = (RippleView) findViewById(R.id.btn_delring_id);
		deleteRipple
				.setOnRippleCompleteListener(new SetBellRepeatListener(this));
		// Runs last because it touches every widget found above, including deleteRipple.
		refreshViews();
	}

	/**
	 * 保存闹钟并重新设置提醒
	 */
	void saveAlarm() {
		alarm.minute = minuteWheel.getCurrentItem();
		alarm.hour = hourWheel.getCurrentItem();
		if (musicPath != null) {
			alarm.alarmTone = Uri.parse(musicPath);
		} else {
			alarm.alarmTone = Uri.parse(AppDirs.videoDir + "/default1.mp4");
		}
		Calendar calendar = Calendar.getInstance();
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int hourNow = calendar.get(Calendar.HOUR_OF_DAY);
		int minuteNow = calendar.get(Calendar.MINUTE);
		// DAY_OF_WEEK is 1 for Sunday, so ringDay is 0..6 in repeatDays order. Example: on Tuesday
		// (3) ringDay is 2; if it is now 08:30 and the alarm is 08:30, minuteNow >= minute moves
		// it to 3 (Wednesday). On Saturday, 6+1 wraps to 0.
		int ringDay = dayOfWeek - 1;
		// 今天的闹钟时间已过时，只响一次的闹钟顺延到明天
		if (hourNow > alarm.hour || hourNow == alarm.hour && minuteNow >= alarm.minute) {
			ringDay++;
			ringDay %= 7;
		}
		// Reverses the toggle mapping: i=0 (Sunday) reads toggle 6 (day7), and i=1 (Monday) reads
		// toggle 0 (day1).
		int[] dayIds = new int[] { 6, 0, 1, 2, 3, 4, 5 };
		boolean anyChecked = false;
		for (int i = 0; i < 7; i++) {
			if (dayToggles[dayIds[i]].isChecked()) {
				dayChecked[i] = true;
				anyChecked = true;
			} else {
				dayChecked[i] = false;
			}
		}
		if (anyChecked) {
			for (int i = 0; i < 7; i++) {
				alarm.repeatDays[i] = dayChecked[i];
			}
			alarm.repeat = true;
		} else {
			// With no day checked, the alarm becomes one-shot: only ringDay is marked and
			// repeat is false.
			dayChecked[ringDay] = true;
			for (int i = 0; i < 7; i++) {
				alarm.repeatDays[i] = dayChecked[i];
			}
			alarm.repeat = false;
		}
		alarm.enabled = true;
		// Derived from the tone path, so the default default1.mp4 counts as video.
		alarm.isVideo = alarm.alarmTone.toString().endsWith(".mp4");
		Toast.makeText(this, alarm.getLabel(), Toast.LENGTH_LONG).show();
		// A negative id is treated as not yet stored. When insertAlarm returns -1 the method
		// returns before counting or scheduling anything.
		if (alarm.id < 0) {
			alarm.id = alarmDao.insertAlarm(alarm);
			if (alarm.id == -1) {
				return;
			}
			// The alarm count goes up only on insert; deleteAlarm is the matching decrement.
			AlarmManagerHelper.incrementAlarmCount();
		} else {
			boolean enabled = alarm.enabled;
			// The old schedule is cancelled before the update. enabled is restored so the stored
			// row stays enabled.
			AlarmManagerHelper.cancelAlarm(this, alarm.id);
			alarm.enabled = enabled;
			alarmDao.updateAlarm(alarm);
		}
		// Both branches end by scheduling the row id that was just written.
		AlarmManagerHelper.enableAlarm(this, alarm.id);
	}

	/**
	 * Saves and schedules the alarm, then closes the screen with listRefresh as the result.
	 */
	void saveBell(boolean listRefresh) {
		saveAlarm();
		finishWithResult(listRefresh);
	}

	/**
	 * Copies what the screen shows but saveAlarm does not read into the alarm: the shake switch.
	 */
	void synchroniseUI() {
		alarm.shake = shakeSwitch.isChecked();
	}

	public void onClick(View v) {
		switch (v.getId()) {

		// 选择铃声
		case R.id.RelativeLayout3:
			Intent intent = new Intent(SetBellActivity.this,
					LocalMediaActivity.class);
			intent.putExtra("add", isNewAlarm);	
			if (ringNameView.getText() != null) {
				intent.putExtra("ringName",ringName);			
			}
			// Request code 1 << 8 | 1 is 257; onActivityResult checks the same expression.
			startActivityForResult(intent, 1 << 8 | 1);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == (1 << 8 | 1) && resultCode == 1) {
			Bundle bundle = data.getExtras();
			String musicName = bundle.getString("MusicName");
			bundle.getString("CreatName", "");
			bundle.getString("MediaDesp", "");
			// "MusicName" holds a full path. For "/a/b/song.mp3" the text after the last "/" is
			// "song.mp3"; with no "/" lastIndexOf gives -1 and the whole string is kept.
			int lastLin = musicName.lastIndexOf("/");
			String realMusicName = musicName.substring(lastLin + 1);
			alarm.toneName = realMusicName;
			showRingName(alarm.toneName);
			musicPath = musicName;
		}
	}

	private void refreshViews() {
		if (isNewAlarm) {
			showRingName("default1");
			for (int i = 0; i < 7; i++) {
				dayToggles[i].setChecked(false);
			}
			shakeSwitch.setChecked(false);
			hourWheel.setCurrentItem(new Date().getHours());
			minuteWheel.setCurrentItem(new Date().getMinutes());
			// The zeros are placeholders, because saveAlarm overwrites hour and minute from the
			// wheels.
			alarm.toneName = "";
			alarm.shake = false;
			alarm.hour = 0;
			alarm.minute = 0;
			if (deleteRipple != null) {
				// An unsaved alarm has nothing to delete, so that control is hidden.
				deleteRipple.setVisibility(View.INVISIBLE);
			}
			
		} else {

			int[] dayIds = new int[] { 6, 0, 1, 2, 3, 4, 5 };
			for (int i = 0; i < 7; i++) {
				// A one-shot alarm shows no day checked. Its single marked day came from
				// saveAlarm's ringDay, and showing it checked would make the next save treat it as
				// a repeat.
				if (alarm.repeat) {
					if (alarm.repeatDays[i]) {
						dayToggles[dayIds[i]].setChecked(true);
					} else {
						dayToggles[dayIds[i]].setChecked(false);
					}
				} else {
					dayToggles[dayIds[i]].setChecked(false);
				}
			}
			// Restores musicPath so a re-save keeps the stored tone rather than falling back to
			// the default.
			musicPath = alarm.alarmTone.toString();
			int last = musicPath.lastIndexOf("/");
			String realName = musicPath.substring(last + 1);
			alarm.toneName = realName;
			showRingName(alarm.toneName);
			shakeSwitch.setChecked(alarm.shake);
			hourWheel.setCurrentItem(alarm.hour);
			minuteWheel.setCurrentItem(alarm.minute);
			if (deleteRipple != null) {
				deleteRipple.setVisibility(View.VISIBLE);
			}			
		}

	}

	void finishWithResult(boolean listRefresh) {
		// isVideo is set here only to true; saveAlarm sets or clears it before the write.
		if (alarm.toneName.endsWith(".mp4")) {
			alarm.isVideo = true;
		}
		// The launching intent is reused as result data, so its original extras are returned along
		// with the new one.
		Intent data = getIntent();
		if (fromAlarmId) {
			// This is the random alarmId from onCreate, not the database row id.
			data.putExtra("alarmId", alarm.alarmId);
			setResult(2, data);
		} else {
			data.putExtra("listRefresh", listRefresh);
			setResult(1, data);
		}
		finish();
	}

	/**
	 * Lowers the count, cancels the schedule by row id, then deletes the row. A null alarm is
	 * ignored.
	 */
	public final void deleteAlarm(Alarm alarm) {
		if (alarm != null) {
			AlarmManagerHelper.decrementAlarmCount();
			AlarmManagerHelper.cancelAlarm(this, alarm.id);
			alarmDao.deleteAlarm(alarm.id);
		}
	}

	/**
	 * 显示铃声名
	 * 
	 * @param ringName
	 */
	private void showRingName(String ringName) {
		// Strips the extension: "song.mp3" becomes "song", and "default1" without a dot stays as
		// is. Built-in names are matched case-insensitively to show their string resources; any
		// other tone shows alarm.toneName with its extension.
		int point = ringName.lastIndexOf(".");
		if (point == -1) {
			this.ringName = ringName;
		} else {
			this.ringName = ringName.substring(0, point);
		}
		if (this.ringName != null) {
			if (this.ringName.equalsIgnoreCase("default1")) {
				ringNameView.setText(getResources().getString(R.string.def_ring1));
			} else if (this.ringName.equalsIgnoreCase("default2")) {
				ringNameView.setText(getResources().getString(R.string.def_ring2));
			} else {
				ringNameView.setText(alarm.toneName);
			}
		} else {
			ringNameView.setText(alarm.toneName);
		}
	}
}
