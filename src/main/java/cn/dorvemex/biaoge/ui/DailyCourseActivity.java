/*
 * Shows one day's courses as up to twelve CircleViews under a title naming today's weekday. The
 * courses arrive as a string array in the "CourseData" extra. onCreate styles the status bar,
 * initView binds the title and circles, and initData copies the array and colours each slot. It
 * then gives PullDoorView the DailyCourseHandler and registers a TimeTickReceiver for minute ticks
 * and time or timezone changes; onDestroy unregisters it, so every onCreate is paired with one
 * unregister.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dralatro.circleview.CircleView;

import java.util.Calendar;
import java.util.Date;

public class DailyCourseActivity extends Activity {
	/**
	 * Fixed at 12 slots, so a "courseLine" extra above 12 would index past the end of this array.
	 */
	private CircleView[] courseViews = new CircleView[12];
	private String[] courseData;
	TextView weekTitle;
	private Intent intent;
	/**
	 * Indexed by getDayOfWeek, where 0 is Sunday.
	 */
	final String[] weekNames = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	//监听时间是否改变的广播
	private final BroadcastReceiver timeReceiver=new TimeTickReceiver(this);
	private Handler handler=new DailyCourseHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow();
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(this.getResources().getColor(R.color.navi_bar_color));
		}else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
	                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	SystemBarTintManager tintManager = new SystemBarTintManager(this);
	tintManager.setStatusBarTintEnabled(true);
	// set the tint color
	tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}

		this.setContentView(R.layout.activity_daily_course);
		initView();
		initData();
		// 监听holder拉动事件
		PullDoorView.setHandler(handler);

		// 注册接受时间改变的广播
		IntentFilter filter=new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		registerReceiver(timeReceiver, filter);
	}

	/**
	 * 获取对象代表的日期是星期几
	 */
	public static int getDayOfWeek(Date date) {
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0
		// to 6 to match weekNames; a Wednesday gives 4 - 1 = 3, which is "星期三".
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}
	/**
	 * 初始化 周数据
	 */
	private void initView() {
		Log.v("dailycourselog", "the initView()");
		weekTitle = (TextView) findViewById(R.id.week_title_id);
		Date date = new Date();
		weekTitle.setText(weekNames[getDayOfWeek(date)]);
		courseViews[0] = (CircleView) findViewById(R.id.course_id_1);
		courseViews[1] = (CircleView) findViewById(R.id.course_id_2);
		courseViews[2] = (CircleView) findViewById(R.id.course_id_3);
		courseViews[3] = (CircleView) findViewById(R.id.course_id_4);
		courseViews[4] = (CircleView) findViewById(R.id.course_id_5);
		courseViews[5] = (CircleView) findViewById(R.id.course_id_6);
		courseViews[6] = (CircleView) findViewById(R.id.course_id_7);
		courseViews[7] = (CircleView) findViewById(R.id.course_id_8);
		courseViews[8] = (CircleView) findViewById(R.id.course_id_9);
		courseViews[9] = (CircleView) findViewById(R.id.course_id_10);
		courseViews[10] = (CircleView) findViewById(R.id.course_id_11);
		courseViews[11] = (CircleView) findViewById(R.id.course_id_12);

	}

	/**
	 * 初始化需要传递来的数据
	 */
	private void initData() {
		Log.v("dailycourselog", "the initData()");
		intent = getIntent();
		// The "CourseData" extra must be present, since a missing array makes the length lookup
		// below throw.
		courseData = intent.getStringArrayExtra("CourseData");
		System.arraycopy(intent.getStringArrayExtra("CourseData"), 0,
				courseData, 0, intent.getStringArrayExtra("CourseData").length);
		initCourseTable2();
	}

	private void initCourseTable2() {
		Log.v("dailycourselog", "the initCourseTable()");
		Log.v("dailycourselog",
				"the  courseLine  is in initCourseTable() "
						+ intent.getIntExtra("courseLine", 10));
		// "courseLine" sets how many slots are filled and defaults to 10 when absent; a null entry
		// leaves that circle's visibility as the layout set it.
		for (int i = 0; i < intent.getIntExtra("courseLine", 10); i++) {
			Log.v("dailycourselog", "the for()");
			if ((courseData[i] != null)) {
				courseViews[i].setVisibility(View.VISIBLE);
				// 根据具体课程区分。
				if (courseData[i].equals("语") || courseData[i].equals("劳")
						|| courseData[i].equals("历")) {
					courseViews[i]
							.setBackgroundColor(getResources().getColor(
									R.color.chinese));
				} else if (courseData[i].equals("英")
						|| courseData[i].equals("物")
						|| courseData[i].equals("音")) {
					courseViews[i]
							.setBackgroundColor(getResources().getColor(
									R.color.english));
				} else if (courseData[i].equals("数")
						|| courseData[i].equals("生")
						|| courseData[i].equals("政")) {
					courseViews[i].setBackgroundColor(getResources().getColor(
							R.color.math));
				} else if (courseData[i].equals("品") || (courseData[i].equals("体"))||(courseData[i].equals("地"))) {
					courseViews[i]
							.setBackgroundColor(getResources().getColor(
									R.color.morality));
				} else if (courseData[i].equals("美")||(courseData[i].equals("班")||(courseData[i].equals("化")))){
					courseViews[i].setBackgroundColor(getResources().getColor(R.color.art));
				}else {
					courseViews[i].setBackgroundColor(getResources().getColor(
							R.color.art));
				}
				// Only the first character is shown, so an empty string here would throw.
				courseViews[i].setTitleText(courseData[i].substring(0, 1));
			}
			Log.v("dailycourselog",
					"the course date in initCourseTable is " + courseData[i]);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(timeReceiver);
	}

}
