/*
 * Loads the topics of group 4 from the discovery service into a pull-to-refresh list, and lets the
 * user post, open, long-press or update topics. onCreate tints the status bar, shows a spinner
 * dialog, queues a Volley JSON request and binds a TopicAdapter over newsItems; the response and
 * error listeners receive the activity and that dialog. addNewsFromJson appends parsed topics to
 * newsItems, the list the adapter shows. Results from started activities are matched on
 * resultCode: refreshCode triggers reload, editCode swaps the item at selectedPosition, and
 * commentCode raises a comment count. reload empties the list and repeats the request with the
 * refresh listeners.
 */
package com.dralatro.explore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.android.volley.toolbox.JsonObjectRequest;
import com.syvavel.Land;
import com.dralatro.explore.adapter.TopicAdapter;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.uieffects.SwipeRefreshLayout;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoActivity extends Activity {

	private ImageButton returnButton;
	private ImageButton photoButton;

	private String simpleName = getClass().getSimpleName();

	private ListView newsList;
	TopicAdapter adapter;
	SwipeRefreshLayout swipeRefreshLayout;

	LayoutInflater inflater;
	/**
	 * Backing list handed to each TopicAdapter; addNewsFromJson appends to it and reload clears it
	 * in place.
	 */
	ArrayList<NewsItem> newsItems;

	boolean loading;

	NewsItem selectedNews;
	/**
	 * Static index of the chosen item, -1 when none; onActivityResult replaces an item only when
	 * the index lies within 0..size-1.
	 */
	public static int selectedPosition = -1;

	/**
	 * These values are compared against resultCode in onActivityResult, not against request codes.
	 */
	private final int refreshCode = 1713;
	private final int commentCode = 2210;
	private final int reserveCode = 1111;
	private final int editCode = 2222;
	
	private ApiClient accountManager;
	private com.android.volley.RequestQueue requestQueue;

	/**
	 * 解析话题列表数据并加入列表
	 */
	final void addNewsFromJson(JSONObject object) {
		// A single try wraps the loop. Items lacking subject_url or imgList are added without
		// images.
		try {
			JSONArray infoArray = object.getJSONArray("info");
			for (int i = 0; i < infoArray.length(); i++) {
				JSONObject item = infoArray.getJSONObject(i);
				NewsItem news = new NewsItem();
				// NewsItem's setters carry topic fields under other names: topicId goes to title,
				// publisher to commentCount, avatarurl to likeCount, and the comments count to
				// type, which onActivityResult later increments.
				news.setTitle(item.optString("topicId"));
				news.setContent("3");
				news.setCommentCount(item.optString("publisher"));
				news.setLikeCount(item.optString("avatarurl"));
				news.setShareUrl(item.optString("publishtime"));
				news.setCoverUrl(StringEscapeUtils.unescapeJava(item.optString("content")));
				news.setVideoUrl(item.optString("beliked"));
				news.setDate(item.optString("uid"));
				news.setType(item.optString("comments"));
				// optJSONObject returns null for a missing or non-object subject_url, so the null
				// check below takes the place of a thrown exception.
				JSONObject subject = item.optJSONObject("subject_url");
				Log.i("abc", String.valueOf(subject));
				JSONArray imgList = subject == null ? null : subject.optJSONArray("imgList");
				Log.i("abc", String.valueOf(imgList));
				if (imgList != null) {
					Log.i("abc", "imgList is not empty");
					// The array matches imgList's length, and an entry with an empty img_url stays
					// null; e.g. img_urls "/a.jpg" and "" give [serverUrl + "/a.jpg", null].
					String[] urls = new String[imgList.length()];
					for (int j = 0; j < imgList.length(); j++) {
						if (!imgList.getJSONObject(j).optString("img_url").isEmpty()) {
							urls[j] = ServerConfig.serverUrl + imgList.getJSONObject(j).optString("img_url");
						}
					}
					news.setImages(urls);
				}
				// Because the try surrounds the whole loop, a failure on one item keeps the
				// earlier items and drops every later one.
				newsItems.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setTintResource(R.color.navi_bar_color);
		}
		// The layout must be set before the findViewById calls that follow.
		setContentView(R.layout.activity_photo);
		
		accountManager = ApiClient.getInstance(this);
		requestQueue = accountManager.getRequestQueue();
		photoButton = (ImageButton) findViewById(R.id.bt_photo);
		returnButton = (ImageButton) findViewById(R.id.bt_return);
		newsList = (ListView) findViewById(R.id.list_news);
		swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiper);

		inflater = LayoutInflater.from(this);
		newsItems = new ArrayList<NewsItem>();
		selectedNews = null;

		// The dialog is passed to both request listeners; touching outside it does not dismiss it.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("加载中，请稍候......");
		progressDialog.show();
		
		// Group id 4 is fixed here, in reload and in the GROUP_ID extra below.
		String url = ServerConfig.serverUrl
				+ "/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid=4";
		
		newsList.setAdapter(adapter);

		loading = false;

		JsonObjectRequest stringRequest = new JsonObjectRequest(url, null,
				new PhotoJsonResponseListener(this, progressDialog),
				new PhotoErrorListener(this, progressDialog));
		requestQueue.add(stringRequest);

		// The adapter wraps newsItems itself, so items appended after this point appear once the
		// adapter is notified.
		adapter = new TopicAdapter(newsItems, inflater, this,
				requestQueue);
		newsList.setAdapter(adapter);

		photoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SuperScheduleApplication application = SuperScheduleApplication
						.getInstance();
				// A startYear of 0 is treated as not logged in, and the user is offered the Land
				// screen instead of the post screen.
				if (application.startYear == 0) {
					final AlertDialog isToLanding = new AlertDialog.Builder(PhotoActivity.this).create();
					// The dialog is shown first, then its window content is replaced with
					// dialog_explore, and its buttons are looked up on that window.
					isToLanding.show();
					isToLanding.getWindow().setContentView(R.layout.dialog_explore);
					TextView title = (TextView) isToLanding.getWindow().findViewById(R.id.txt_title);
					title.setText("还没有登录，是否先进行登录？");
					isToLanding.getWindow().findViewById(R.id.bt_cancel)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									isToLanding.dismiss();
								}
							});
					isToLanding.getWindow().findViewById(R.id.bt_confirm)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									isToLanding.dismiss();
									Intent intent = new Intent();
									intent.putExtra("IS_TO_MAO", true);
									intent.setClass(PhotoActivity.this, Land.class);
									startActivity(intent);
								}
							});
				}else {
					Intent intent = new Intent();
					intent.setClass(PhotoActivity.this, PostTopicActivity.class);
					intent.putExtra("GROUP_ID", 4);
					// Request code 100 is not checked in onActivityResult; only the result code
					// decides what happens.
					startActivityForResult(intent, 100);
				}
			}
		});

		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PhotoActivity.this.finish();
			}
		});

		// The item, long-press and refresh handlers each receive this activity.
		newsList.setOnItemClickListener(new PhotoItemClickListener(this));
		newsList.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
		
		swipeRefreshLayout.setOnRefreshListener(new PhotoRefreshListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("abc", "onactivityresult被调用");
		Log.i("abc", "resultCode=" + resultCode);
		// The three checks are independent ifs on resultCode, so for any one code only the
		// matching branch acts.
		if (resultCode == refreshCode) {
			reload();
		}
		if(resultCode==editCode){//修改成功后返回结果
			// Precondition: the returning activity sets a result intent that carries the edited
			// item under news2.
			Bundle extras = data.getExtras();
			NewsItem news = (NewsItem) extras.getSerializable("news2");
			if(selectedPosition>=0&&selectedPosition<newsItems.size()){
				// Removing and then inserting at the same index keeps the list order.
				newsItems.remove(selectedPosition);
				newsItems.add(selectedPosition,news);
				adapter.notifyDataSetChanged();
			}
			
		}
		if(resultCode==commentCode){//评论成功后返回实现修改到对应news的commentNumber实现刷新
			Bundle extras = data.getExtras();  
			NewsItem news = (NewsItem) extras.getSerializable("NEWS");
			// indexOf relies on NewsItem.equals to find the returned item in the list.
			int index = newsItems.indexOf(news);
			String current = newsItems.get(index).getType();
			// The type field holds the comment count as text, so "7" becomes "8"; parseInt throws
			// on non-numeric text.
			int number = Integer.parseInt(current);
			number++;
			newsItems.get(index).setType(number+"");
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 界面开始加载，刷新数据
	 */
	final void reload() {
		// A null list is replaced by a new one; otherwise the list is emptied in place.
		if (newsItems == null) {
			newsItems = new ArrayList<NewsItem>();
		} else {
			newsItems.clear();
		}

		// A new adapter over the emptied list drops the rows the old adapter displayed.
		adapter = new TopicAdapter(newsItems, inflater, PhotoActivity.this, requestQueue);
		
		newsList.setAdapter(adapter);

		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("加载中，请稍候...");
		progressDialog.show();
		
		String url = ServerConfig.serverUrl
				+ "/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid="
				+ 4;
		newsList.setAdapter(adapter);

		// Uses the refresh listeners rather than the ones from onCreate, again passing them this
		// dialog.
		JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, new PhotoJsonRefreshListener(this, progressDialog), new PhotoErrorRefreshListener(this, progressDialog));
		requestQueue.add(stringRequest);

	}
}
