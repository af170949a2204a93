package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import app.schedule.db.MediaManager;

import cn.dorvemex.biaoge.R;

import com.andexert.library.RippleView;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dralatro.AlarmClock.Adpater.LocalMediaAdpater;
import com.dralatro.AlarmClock.Adpater.MediaItem;

import java.util.ArrayList;

/**
 * The local ring library. A swipe offers delete, "确定" returns the selected ring with result code
 * 1 (MusicName = its file), and the square button opens OnlineMediaActivity.
 */
public class LocalMediaActivity extends Activity {

	LocalMediaAdpater adapter;
	ArrayList<MediaItem> mediaItems;
	MediaManager mediaManager;
	SwipeMenuListView listView;

	private RippleView okButton;
	private RippleView squareButton;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
		}
		setContentView(R.layout.ring_mymusic);

		// The manager's live list: rings downloaded in the square are added to it there.
		mediaManager = MediaManager.getInstance(getApplicationContext());
		mediaItems = mediaManager.getMediaItems();
		// A new alarm starts with the first (default) ring selected.
		adapter = new LocalMediaAdpater(this, mediaItems, getIntent().getBooleanExtra("add", false));

		listView = (SwipeMenuListView) findViewById(R.id.MyMusicList);
		listView.setMenuCreator(new MediaSwipeMenuCreator(this));
		listView.setOnMenuItemClickListener(new MediaSwipeItemListener(this));
		listView.setOnSwipeListener(new MediaSwipeEmptyListener(this));
		listView.setAdapter(adapter);

		okButton = (RippleView) findViewById(R.id.MyMusicOk);
		okButton.setOnRippleCompleteListener(new LocalMediaSelectListener(this));
		squareButton = (RippleView) findViewById(R.id.MyMusicSquare);
		squareButton.setOnRippleCompleteListener(new OnlineMediaOpenListener(this));

		handler = new Handler();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the square, the list may hold new downloads.
		handler.post(new ListRefreshRunnable(this));
	}
}
