/*
 * Hosts a TableAddView where the user edits a course table that arrives in the "table" intent
 * extra, and hands the edited table back to MainActivity when Back is pressed. onCreate styles the
 * status bar and picks a background: a compressed image from a stored path when "fromsd" is set,
 * otherwise one of two drawables chosen by the "backpath1" index. It then copies every incoming
 * Course into the view's grid and gives the view the shared preferences and their editor. onResume
 * attaches a new CourseAddHandler to the view, onKeyDown returns the courses whose state is 2, and
 * onDestroy recycles bitmaps.
 */
package cn.dorvemex.biaoge.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.model.Course;
import cn.dorvemex.biaoge.model.CourseTable;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dralatro.config.BitmapUtil;

import java.util.ArrayList;

public class CourseADDActivity extends Activity {
	TableAddView tableAddView;
	public Handler handler;
	private Bitmap backgroundBitmap;
	/**
	 * Kept as a field so onDestroy can clear its callback once the view no longer needs it.
	 */
	private Drawable backgroundDrawable; 
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// From Lollipop the status bar colour is set directly; KitKat gets a translucent bar plus
		// the SystemBarTintManager calls; older versions keep the default bar.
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

		this.setContentView(R.layout.activity_course_add);
		tableAddView = (TableAddView) this
				.findViewById(R.id.table_add_view);
		// The same preferences file is read again below and written by resetBackground; the editor
		// made here is the one handed to the view.
		prefs = this.getSharedPreferences("ClassTableTestVersion", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		Intent intent = this.getIntent();
		CourseTable courseTable = (CourseTable) intent.getSerializableExtra("table");
		
		// "backpath1" indexes this array, so only 0 and 1 select a drawable, while -1 means no
		// choice has been stored yet.
		final int[] background = {R.drawable.backgroundchoose1,R.drawable.backgroundchoose2};
		prefs = this.getSharedPreferences("ClassTableTestVersion", Activity.MODE_PRIVATE);
		boolean fromsd = prefs.getBoolean("fromsd", false);
		// The fallback order is: the image at "backpath2" when "fromsd" is true and the path is
		// non-empty, then the "backpath1" drawable, then the first drawable.
		if(fromsd == true){
			String userImgPath = prefs.getString("backpath2", "");
			if(userImgPath!=null&&!userImgPath.equalsIgnoreCase("")){
				try {
					// A load that throws is treated the same as one that returns null, so both
					// fall through to the resource background below.
					backgroundBitmap= BitmapUtil.loadCompressedBitmap(userImgPath);
				} catch (Exception e2) {

					e2.printStackTrace();
					backgroundBitmap=null;
				}
				if(backgroundBitmap==null){

					int backpath = prefs.getInt("backpath1", -1);
					if (backpath != -1) {
						tableAddView.setBackgroundDrawable(getResources()
								.getDrawable(background[backpath]));
					} else {
						tableAddView.setBackgroundDrawable(getResources()
								.getDrawable(background[0]));
						// Stores "fromsd" false and "backpath1" 0, so the next launch goes
						// straight to the first drawable.
						resetBackground();
					}
				}else{
					backgroundDrawable = new BitmapDrawable(backgroundBitmap);
					tableAddView.setBackgroundDrawable(backgroundDrawable);  

				}

			}else{
				int backpath = prefs.getInt("backpath1", -1);
				if (backpath != -1) {
					tableAddView.setBackgroundDrawable(getResources()
							.getDrawable(background[backpath]));
				} else {
					tableAddView.setBackgroundDrawable(getResources()
							.getDrawable(background[0]));
					resetBackground();
				}
			}

		}else{
			int backpath = prefs.getInt("backpath1", -1);
			if (backpath != -1) {
				tableAddView.setBackgroundDrawable(getResources()
						.getDrawable(background[backpath]));
			} else {
				tableAddView.setBackgroundDrawable(getResources()
						.getDrawable(background[0]));
				resetBackground();
			}
		}

		// Each course is placed at [period][day]; when two courses share a cell, the later one in
		// the list overwrites the earlier.
		for (int i = 0; i < courseTable.items.size(); i++) {
			tableAddView.courses[courseTable.items.get(i)
					.getPeriod()][courseTable.items.get(i)
					.getDay()] = courseTable.items.get(i);
		}
		// The selected cell comes from the table: getRows goes into selectedCol and getCols into
		// selectedRow.
		tableAddView.selectedCol = courseTable.getRows();
		tableAddView.selectedRow = courseTable.getCols();
		tableAddView.setPre(prefs);
		tableAddView.setPredt(prefsEditor);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh handler is built on every resume and handed to the view, so the view posts to
		// this activity's current handler.
		handler = new CourseAddHandler(this);
		tableAddView.handler = handler;

	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// The isRecycled check keeps a bitmap from being recycled twice.
		if(backgroundBitmap!=null&&!backgroundBitmap.isRecycled()){
				backgroundBitmap.recycle();
		}
		if(tableAddView.bitmap!=null&&!tableAddView.bitmap.isRecycled()){
			tableAddView.bitmap.recycle();	
	}
		if(backgroundDrawable!=null){
			backgroundDrawable.setCallback(null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first press of a held Back key rebuilds and returns
		// the table.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			Intent it = new Intent();
			it.setClass(this, MainActivity.class);
			Bundle bundle = new Bundle();
			ArrayList<Course> courseList = new ArrayList<Course>();
			int maxWeeks=SuperScheduleApplication.getInstance().maxWeeks;
			// Scans maxWeeks rows by 7 day columns; with maxWeeks 20 that is 140 cells, and only
			// non-null courses whose state is 2 are returned.
			for (int i = 0; i < maxWeeks; i++) {
				for (int j = 0; j < 7; j++) {
					if (tableAddView.courses[i][j] != null
							&&tableAddView.courses[i][j].getState() == 2) {
						courseList.add(tableAddView.courses[i][j]);
					}
				}
			}
			CourseTable table = new CourseTable(courseList);
			bundle.putSerializable("table", table);
		    it.putExtras(bundle);
			// The rebuilt table goes back under result code 1618 with the "table" key, the same
			// key this activity reads on start.
			this.setResult(1618, it);
			this.finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); 
			return true;
			}
		return super.onKeyDown(keyCode, event);
		
	}
	 private void resetBackground(){

			prefs = this.getSharedPreferences("ClassTableTestVersion", Activity.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			prefsEditor.putBoolean("fromsd", false);
			prefsEditor.putInt("backpath1",0);
			prefsEditor.commit();
		}
}
