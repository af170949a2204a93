/*
 * Lists the topics of group 2 in a pull-to-refresh list and sends the user on to posting, details,
 * comments and reports. onCreate and reloadNews each show a spinner and queue a JSON request for
 * the same group URL, and the response listeners receive this activity and that dialog.
 * access$4100 turns a response's "info" array into NewsItem objects appended to newsList, which
 * TopicAdapter displays. Results from child screens arrive in onActivityResult, keyed on the
 * result code. They reload the list, swap in an edited item at selectedIndex, or raise a comment
 * count.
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
import android.view.View.OnClickListener;
import android.view.Window;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EatingActivity extends Activity {
	private ImageButton backButton;
	private ImageButton photoButton;
	private ListView listView;
	private ApiClient networkManager;
	private com.android.volley.RequestQueue requestQueue;
	TopicAdapter adapter;
	ArrayList<NewsItem> newsList;
	LayoutInflater inflater;
	/**
	 * Values compared with resultCode in onActivityResult: 1713 reloads the list, 2222 replaces
	 * the edited item, and 2210 increments a comment count.
	 */
	private final int reloadRequestCode = 1713;
	private final int commentRequestCode = 2210;
	private final int jubaoRequestCode = 1111;
	private final int editRequestCode = 2222;
	/**
	 * Static index of the item that an edit result replaces. onActivityResult ignores values
	 * outside newsList.
	 */
	public static int selectedIndex;
	NewsItem selectedNews;
	SwipeRefreshLayout swipeRefreshLayout;
	boolean loading;
	private String className = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);

			Window window = getWindow();
			// 由窗口绘制状态栏背景
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
		setContentView(R.layout.activity_eating);
		// 获取请求队列
		networkManager = ApiClient.getInstance(this);
		requestQueue = ApiClient.getRequestQueue();
		backButton = (ImageButton) this.findViewById(R.id.bt_return);
		photoButton = (ImageButton) this.findViewById(R.id.bt_photo);
		listView = (ListView) this.findViewById(R.id.list_news);
		swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swiper);
		inflater = LayoutInflater.from(this);
		newsList = new ArrayList<NewsItem>();
		selectedNews = null;

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 点击对话框外部不可取消
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("加载中，请稍候......");
		progressDialog.show();

		// 发起请求获取新闻内容集合
		String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid=2";

		listView.setAdapter(adapter);
		loading = false;
		// The adapter built next wraps the same newsList instance that access$4100 appends to, so
		// parsed items belong to the list the adapter shows.
		JsonObjectRequest stringRequest = new JsonObjectRequest(url, null, new EatingLoadListener(this, progressDialog),
				new EatingErrorListener(this, progressDialog));
		requestQueue.add(stringRequest);
		adapter = new TopicAdapter(newsList, inflater, EatingActivity.this, requestQueue);
		listView.setAdapter(adapter);

		photoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A non-zero startYear on the application counts as signed in, and
				// PostTopicActivity opens for group 2 with request code 100. Otherwise a dialog
				// offers to open Land with IS_TO_MAO set.
				if (SuperScheduleApplication.getInstance().startYear != 0) {
					Intent intent = new Intent();
					intent.setClass(EatingActivity.this, PostTopicActivity.class);
					intent.putExtra("GROUP_ID", 2);
					startActivityForResult(intent, 100);

				} else {
					final AlertDialog lalala = new AlertDialog.Builder(EatingActivity.this).create();
					lalala.show();
					// The custom layout replaces the window content after show(), so the title and
					// buttons are looked up in the window afterwards.
					lalala.getWindow().setContentView(R.layout.dialog_explore);
					TextView txt_title = (TextView) lalala.getWindow().findViewById(R.id.txt_title);
					txt_title.setText("还没有登录，是否先进行登录？");
					View bt_cancel = lalala.getWindow().findViewById(R.id.bt_cancel);
					bt_cancel.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							lalala.dismiss();
						}
					});
					View bt_confirm = lalala.getWindow().findViewById(R.id.bt_confirm);
					bt_confirm.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							lalala.dismiss();
							Intent intent = new Intent();
							intent.putExtra("IS_TO_MAO", true);
							intent.setClass(EatingActivity.this, Land.class);
							startActivity(intent);
						}
					});
				}
			}

		});
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				EatingActivity.this.finish();
			}
		});

		listView.setOnItemClickListener(new EatingItemClickListener(this));
		listView.setOnItemLongClickListener(new EatingItemLongClickListener(this));
		// 下拉框监听
		swipeRefreshLayout.setOnRefreshListener(new EatingRefreshListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("abc","onactivityresult被调用");
		Log.i("abc","resultCode=" + resultCode);
		// The three checks are independent ifs on resultCode, and requestCode is never looked at.
		if (resultCode == reloadRequestCode) {
				reloadNews();
			
		}
	
		if (resultCode == editRequestCode) {
			// The edited item arrives under "news2" and takes the place of the entry at
			// selectedIndex, keeping the list order.
			NewsItem newsItem2 = (NewsItem) data.getExtras().getSerializable("news2");
			if (selectedIndex >= 0 && selectedIndex < newsList.size()) {
				newsList.remove(selectedIndex);
				newsList.add(selectedIndex, newsItem2);
				adapter.notifyDataSetChanged();
			}
		}
		if (resultCode == commentRequestCode) {
			// indexOf finds the entry equal to the returned item. Its type field holds the comment
			// count as text, so "3" becomes "4".
			NewsItem newsItem2 = (NewsItem) data.getExtras().getSerializable("NEWS");
			int i = newsList.indexOf(newsItem2);
			int j = Integer.parseInt(newsList.get(i).getType()) + 1;
			newsList.get(i).setType(j + "");
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The existing list is cleared rather than replaced, so the object that the parser appends to
	 * stays the same. A new adapter is then attached, and a fresh request is queued with the
	 * refresh listeners.
	 */
	final void reloadNews() {
		if (newsList == null) {
			newsList = new ArrayList<NewsItem>();
		} else {
			newsList.clear();
		}
		adapter = new TopicAdapter(newsList, inflater, EatingActivity.this, requestQueue);
		listView.setAdapter(adapter);
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 点击对话框外部不可取消
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("加载中，请稍候...");
		progressDialog.show();
		String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid=2";

		listView.setAdapter(adapter);
		JsonObjectRequest request = new JsonObjectRequest(url, null, new EatingRefreshResponseListener(this, progressDialog),
				new EatingRefreshErrorListener(this, progressDialog));
		requestQueue.add(request);
	}

	// 解析话题列表并加入 newsList
	static void access$4100(EatingActivity activity, JSONObject object) {
		// A JSON error ends the loop, and items added before it stay in newsList.
		try {
			JSONArray infoArray = object.getJSONArray("info");
			for (int i = 0; i < infoArray.length(); i++) {
				JSONObject topicJson = infoArray.getJSONObject(i);
				// NewsItem fields carry other meanings here: title holds topicId, date the uid,
				// likeCount the avatar URL, commentCount the publisher, shareUrl the publish time,
				// videoUrl beliked, and type the comment count. content is fixed to "2", the same
				// value as groupid in the request.
				NewsItem newsItem = new NewsItem();
				newsItem.setTitle(topicJson.optString("topicId"));
				newsItem.setContent("2");
				newsItem.setDate(topicJson.optString("uid"));
				newsItem.setLikeCount(topicJson.optString("avatarurl"));
				newsItem.setCommentCount(topicJson.optString("publisher"));
				newsItem.setShareUrl(topicJson.optString("publishtime"));
				// The topic text, stored as coverUrl, has its Java-style escape sequences undone
				// first.
				newsItem.setCoverUrl(org.apache.commons.lang3.StringEscapeUtils.unescapeJava(topicJson.optString("content")));
				newsItem.setVideoUrl(topicJson.optString("beliked"));
				newsItem.setType(topicJson.optString("comments"));
				JSONObject subjectUrl = topicJson.optJSONObject("subject_url");
				Log.i("abc", String.valueOf(subjectUrl));
				// A missing subject_url or imgList leaves the images unset.
				JSONArray imgList = subjectUrl == null ? null : subjectUrl.optJSONArray("imgList");
				Log.i("abc", String.valueOf(imgList));
				if (imgList != null) {
					Log.i("abc", "imgList is not empty");
					// The array matches imgList in length. An entry with an empty img_url stays
					// null, and the others get baseUrl prefixed, so "/img/a.jpg" becomes baseUrl +
					// "/img/a.jpg".
					String[] imageUrls = new String[imgList.length()];
					for (int j = 0; j < imgList.length(); j++) {
						if (!imgList.getJSONObject(j).optString("img_url").isEmpty()) {
							imageUrls[j] = ServerConfig.baseUrl + imgList.getJSONObject(j).optString("img_url");
						}
					}
					newsItem.setImages(imageUrls);
				}
				activity.newsList.add(newsItem);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
