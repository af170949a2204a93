/*
 * Shows the built-in backgrounds as a grid on a portrait screen with no title bar. The adapter
 * compares each tile's resource id with selectedBackground and shows the choose button only on the
 * match, so code that changes that field must refresh the grid for the mark to move. Grid taps,
 * the back ripple, and the save button's touch and ripple events go to listener objects that each
 * get this activity. saveBackground writes the choice to the shared preferences file.
 */
package com.syvavel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;

/*************************************************
 * 更换背景
 * @function   在内置背景中选一张，保存到 "ClassTableTestVersion"
 *             （MainActivity、CourseADDActivity 从那里读取），然后回到主界面。
 **************************************************/
public class BackgroundChoose extends Activity {

	// 与 MainActivity、CourseADDActivity 中 backpath1 的下标一致
	int[] backgroundIds = { R.drawable.backgroundchoose1, R.drawable.backgroundchoose2 };

	// 选中的背景资源 id，0 为未选
	int selectedBackground = 0;
	Button selectedButton = null;

	View backgroundView = null;

	private GridView gridView = null;
	private RippleView backButton = null;
	private RippleView saveButton = null;

	/**
	 * path 不为空时背景取该图片（fromsd），否则取内置背景 index。
	 */
	static void saveBackground(BackgroundChoose activity, String path, int index) {
		// commit writes to disk before returning, so anything that reads the file afterwards sees
		// all three keys together.
		SharedPreferences prefs = activity.getSharedPreferences("ClassTableTestVersion", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("fromsd", !path.isEmpty());
		// All three keys are written on every save, so the flag, the index and the path always
		// come from the same save.
		editor.putInt("backpath1", index);
		editor.putString("backpath2", path);
		editor.commit();
	}

	final class BackgroundAdapter extends BaseAdapter {

		private final LayoutInflater inflater;

		BackgroundAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			// One tile per entry of backgroundIds; positions index that array directly.
			return backgroundIds.length;
		}

		@Override
		public Object getItem(int position) {
			return backgroundIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated against the grid but not attached to it, so the item layout's own size
				// attributes apply.
				convertView = inflater.inflate(R.layout.cameraitem, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.Grid_Image);
			image.setImageResource(backgroundIds[position]);
			Button chooseButton = (Button) convertView.findViewById(R.id.Grid_ChooseButton);
			// Example: when selectedBackground equals backgroundIds[1], only the second tile shows
			// its button; with 0, no tile does.
			chooseButton.setVisibility(backgroundIds[position] == selectedBackground ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it is the first step after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setStatusBarColor exists only from API 21, hence the version check. The flag is needed
		// for the status bar color to be drawn.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
		}
		setContentView(R.layout.backgroundchoose);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		gridView = (GridView) findViewById(R.id.Background_grid);
		gridView.setAdapter(new BackgroundAdapter(LayoutInflater.from(this)));
		gridView.setOnItemClickListener(new BackgroundItemClick(this));

		backButton = (RippleView) findViewById(R.id.Background_backButton);
		backButton.setOnRippleCompleteListener(new BackgroundChooseClick(this));

		// the save text's row lights up while the save button is pressed
		backgroundView = findViewById(R.id.Background_SaveLayout);
		saveButton = (RippleView) findViewById(R.id.Background_SaveButton);
		// Two separate listeners: the touch listener sees each press as it happens, and the
		// complete listener runs after the ripple animation ends.
		saveButton.setOnTouchListener(new BackgroundTouchListener(this));
		saveButton.setOnRippleCompleteListener(new StartMainOnImageChosen(this));
	}
}
