/*
 * Lists shared alarm media fetched from the server under a header of scrolling images. onCreate
 * builds the header and an OnlineMusicAdapter over the items list, then queues a Volley request
 * whose response and error listeners receive this activity. parseAlarmList appends one MusicItem
 * per server entry to that same list. showLoginDialog keeps at most one prompt in the dialog
 * field, which the two button listeners dismiss and clear. onDestroy recycles the header's and
 * adapter's bitmaps, empties the list and cancels queued requests.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.andexert.library.RippleView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.AlarmClock.Adpater.MusicItem;
import com.dralatro.AlarmClock.Adpater.OnlineMusicAdapter;
import com.dralatro.explore.uieffects.MyImgScroll;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineMediaActivity extends Activity {
	
	private RippleView backButton;
	private ListView listView;
	private LayoutInflater inflater;
	OnlineMusicAdapter adapter;
	
	private RequestQueue requestQueue;
	
	ArrayList<MusicItem> items;
	
	private RippleView customizeButton;
	
	private TextView hintView;
	/**
	 * Package-private so the login button listeners can dismiss it and set it back to null.
	 */
	Dialog dialog;
	
	private MyImgScroll adverScroll;
	
	SuperScheduleApplication app;
	
	/**
	 * Reads the info array and maps each entry's keys as they stand, for example username to title
	 * and download to publisher; optString gives an empty string for a missing key. Any exception,
	 * such as a missing info key, is caught and logged, so entries parsed before it stay in the
	 * list.
	 */
	void parseAlarmList(JSONObject object) {
		try {
			JSONArray jsonArray = object.getJSONArray("info");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				MusicItem item = new MusicItem();
				item.setMusicId(jsonObject.optString("alarmid"));
				item.setTitle(jsonObject.optString("username"));
				item.setPicUrl(jsonObject.optString("avatar"));
				item.setPubTime(jsonObject.optString("publishtime"));
				// unescapeJava turns Java escape sequences in the description text into the
				// characters they stand for.
				item.setContent(StringEscapeUtils.unescapeJava(jsonObject.optString("description")));
				item.setArtist(jsonObject.optString("beliked"));
				// Any length other than two sets no cover and uses only index 0 as the media file.
				// An empty array gives an empty string, and three entries drop the last two.
				JSONArray array = jsonObject.optJSONArray("mediafile");
				if (array != null) {
					// with two entries the first one is the cover, the second the media file
					if (array.length() == 2) {
						item.setCoverUrl(array.getString(0));
						item.setMediaFile(array.getString(1));
					} else {
						item.setMediaFile(array.optString(0));
					}
				}
				item.setPublisher(jsonObject.optString("download"));
				item.setComments(jsonObject.optString("comments"));
				jsonObject.optString("fileName").isEmpty();
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Any earlier dialog is dismissed first, so only one prompt is open and referenced at a
		// time.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = builder.create();
		dialog.show();
		// The layout is set after show(), once the dialog has installed its own content, so the
		// custom view replaces that content.
		dialog.getWindow().setContentView(R.layout.dialog_explore);
		((TextView) dialog.getWindow().findViewById(R.id.txt_title))
				.setText("\u8fd8\u6ca1\u6709\u767b\u5f55\uff0c\u662f\u5426\u5148\u767b\u5f55\uff1f");
		dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new OnlineMediaLoginCancelListener(this));
		dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new OnlineMediaLoginConfirmListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("ck", "OnlineMediaActivity Created");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(Build.VERSION.SDK_INT >= 21){  
			setTheme(android.R.style.Theme_Material_NoActionBar);  
			Window window = getWindow();  
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));  
		}else if(Build.VERSION.SDK_INT >= 19){  
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			SystemBarTintManager tintManager = new SystemBarTintManager(this);  
			tintManager.setStatusBarTintEnabled(true); 
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}    
		setContentView(R.layout.ring_sharedmusic);
		
		backButton = (RippleView)findViewById(R.id.backMyMusic);
		listView = (ListView)findViewById(R.id.SharedMusicList);
		
		inflater = LayoutInflater.from(this);
		
		items = new ArrayList<MusicItem>();
		
		customizeButton = (RippleView)findViewById(R.id.ll_customize_id);
		
		hintView = (TextView)findViewById(R.id.tv_dlpmp_id);
		app = SuperScheduleApplication.getInstance();
		
		View header = inflater.inflate(R.layout.online_media_header, null);
		adverScroll = (MyImgScroll)header.findViewById(R.id.view_pager_adver);
		
		new DisplayImageOptions.Builder()  
        .resetViewBeforeLoading(false)  
        .cacheInMemory()  
        .imageScaleType(ImageScaleType.EXACTLY)  
        .bitmapConfig(Bitmap.Config.ARGB_8888)  
        .cacheOnDisc()
        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
        .build();
		
		String[] resIds = {"2130837510", "2130837511", "2130837510", "2130837511"};
		adverScroll.setImageResources(this, resIds);
		
		requestQueue = ApiClient.getRequestQueue();
		String urlString = ServerConfig.baseUrl+"/CurriculumPro/AlarmSquare?action=getAllAlarm";
		
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(header);
		
		adapter = new OnlineMusicAdapter(items, inflater, this);
		listView.setAdapter(adapter);
		
		// A null request body makes Volley send a GET. The reply goes to
		// SharedMusicResponseListener and failures go to SharedMusicErrorListener.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(urlString, null, new SharedMusicResponseListener(this), 
				new SharedMusicErrorListener(this));
		requestQueue.add(request);
		
		backButton.setOnRippleCompleteListener(new OnlineMediaBackListener(this));
		
		customizeButton.setOnRippleCompleteListener(new OnlineMediaOkListener(this));
	}

	public final void showHint() {
		hintView.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE hides the hint while keeping its space in the layout.
	 */
	public final void hideHint() {
		hintView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onStop(){
		super.onStop();
		
		Log.d("ck", "OnlineMediaActivity Stop");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the header and adapter bitmaps, then empties and drops the list; each field is
		// nulled after its release.
		if(adverScroll != null) {
			adverScroll.recycleBitmaps();
			adverScroll = null;
		}
		if(adapter != null) {
			adapter.recycleBitmaps();
			adapter = null;
		}
		if(items != null) {
			items.clear();
			items = null;
		}
		if(requestQueue != null) {
			// Cancels queued requests tagged with the application context.
			requestQueue.cancelAll(getApplicationContext());
		}
		
		Log.d("ck", "OnlineMediaActivity Destroy");
	}
}
