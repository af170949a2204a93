/*
 * Shows the topic list of discovery group 1. onCreate requests the group through the shared Volley
 * queue while a spinner dialog is up, and hands the response and error to separate listener
 * classes. parseTopics turns the JSON "info" array into NewsItem rows in the newsItems list that
 * TopicAdapter displays. reloadData empties that same list, attaches a new adapter and requests
 * the group again. onActivityResult looks only at the result code: it reloads, replaces the edited
 * row at the static currentPosition, or adds one to a row's reply count.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvavel.Land;
import com.dralatro.explore.adapter.TopicAdapter;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.uieffects.SwipeRefreshLayout;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GodnessActivity extends Activity {
    private String simpleName = getClass().getSimpleName();
    /**
     * Static, so one value is shared by every instance of this screen. It is set outside this
     * class, and onActivityResult replaces a row only when the value is between 0 and the list
     * size minus one, so -1 skips the edit path.
     */
    public static int currentPosition = -1;
    private ImageButton backButton;
    private ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    LayoutInflater inflater;
    /**
     * parseTopics appends to this list and reloadData clears it in place, so the adapters built in
     * onCreate and in reloadData share one list object.
     */
    ArrayList<NewsItem> newsItems;
    TopicAdapter adapter;
    boolean isLoading;
    private ImageButton photoButton;

    private ApiClient sessionHelper;
    private RequestQueue requestQueue;
    NewsItem selectedItem;
    /**
     * Result codes checked by onActivityResult: commentResultCode 2210 raises a row's reply count
     * and editResultCode 2222 replaces a row.
     */
    private final int commentResultCode = 2210;
    private final int fetchCode = 1111;
    private final int editResultCode = 2222;

    // Appends the topics from the "info" array of a server response to the list
    static void parseTopics(GodnessActivity activity, JSONObject object) {
        // A JSON error ends parsing. Topics already added stay in the list, while the topic being
        // built and every later one are dropped.
        try {
            JSONArray infoArray = object.getJSONArray("info");
            for (int i = 0; i < infoArray.length(); i++) {
                JSONObject topicObject = infoArray.getJSONObject(i);
                // The NewsItem fields carry topic data under other names: title holds topicId,
                // commentCount the publisher, shareUrl the publish time, coverUrl the unescaped
                // content, videoUrl the beliked value, type the comment count, likeCount the
                // avatar URL and date the uid.
                NewsItem newsItem = new NewsItem();
                newsItem.setTitle(topicObject.optString("topicId"));
                // Every topic from this screen gets category "1", kept in content.
                newsItem.setContent("1");
                newsItem.setCommentCount(topicObject.optString("publisher"));
                newsItem.setShareUrl(topicObject.optString("publishtime"));
                // unescapeJava turns Java escape sequences in the content, such as a backslash
                // followed by n, into the real characters, here a line break.
                newsItem.setCoverUrl(StringEscapeUtils.unescapeJava(topicObject.optString("content")));
                newsItem.setVideoUrl(topicObject.optString("beliked"));
                newsItem.setType(topicObject.optString("comments"));
                newsItem.setLikeCount(topicObject.optString("avatarurl"));
                newsItem.setDate(topicObject.optString("uid"));
                // A topic without subject_url or imgList is added without images.
                JSONObject subjectObject = topicObject.optJSONObject("subject_url");
                Log.i("abc", String.valueOf(subjectObject));
                JSONArray imageArray = subjectObject == null ? null : subjectObject.optJSONArray("imgList");
                Log.i("abc", String.valueOf(imageArray));
                if (imageArray != null) {
                    // The array keeps the full imgList length, so an entry with an empty img_url
                    // leaves a null gap. With three entries and the second one empty, the result
                    // is baseUrl+first, null, baseUrl+third.
                    String[] imageUrls = new String[imageArray.length()];
                    for (int j = 0; j < imageArray.length(); j++) {
                        if (!imageArray.getJSONObject(j).optString("img_url").isEmpty()) {
                            imageUrls[j] = ServerConfig.baseUrl + imageArray.getJSONObject(j).optString("img_url");
                        }
                    }
                    newsItem.setImages(imageUrls);
                }
                activity.newsItems.add(newsItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // API 21 and up colour the status bar directly; on 19 and 20 it is made translucent and
        // SystemBarTintManager is given the colour instead.
        if (Build.VERSION.SDK_INT >= 21) {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            getWindow();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.navi_bar_color);
        }
        setContentView(R.layout.activity_godness);
        backButton=(ImageButton)findViewById(R.id.bt_return);
        listView = (ListView) findViewById(R.id.list_news);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiper);
        inflater = LayoutInflater.from(this);
        newsItems = new ArrayList<NewsItem>();
        photoButton = (ImageButton)findViewById(R.id.bt_photo);

        sessionHelper = ApiClient.getInstance(this);
        requestQueue = ApiClient.getRequestQueue();
        selectedItem = null;
        // The dialog is passed to both request listeners, so whichever one runs can reach it.
        // Touching outside the dialog does not close it.
        final ProgressDialog progressDialog = new ProgressDialog(GodnessActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中，请稍候...");
        progressDialog.show();
        // groupid=1 matches the GROUP_ID extra sent to PostTopicActivity.
        String url = ServerConfig.baseUrl+"/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid=1";
        listView.setAdapter(adapter);
        isLoading = false;
        // Volley delivers the response or error on the main thread after onCreate returns, so the
        // adapter created just below is already attached by then.
        JsonObjectRequest request = new JsonObjectRequest(url, null, new GodnessLoadListener(this, progressDialog), new GodnessErrorListener(this, progressDialog));
        requestQueue.add(request);
        adapter = new TopicAdapter(newsItems, inflater, this, requestQueue);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A startYear of 0 counts as not logged in, and a dialog offers to open Land.
                // Otherwise PostTopicActivity opens for group 1.
                if (SuperScheduleApplication.getInstance().startYear==0) {
                    final AlertDialog dlg = new AlertDialog.Builder(GodnessActivity.this).create();
                    // show() runs first so that the custom layout replaces the content the dialog
                    // installs when it is first shown.
                    dlg.show();
                    dlg.getWindow().setContentView(R.layout.dialog_explore);
                    TextView textView = (TextView) dlg.getWindow().findViewById(R.id.txt_title);
                    textView.setText("还没有登录，是否先进行登录？");
                    dlg.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                        }
                    });
                    dlg.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("IS_TO_MAO", true);
                            intent.setClass(GodnessActivity.this, Land.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setClass(GodnessActivity.this, PostTopicActivity.class);
                    intent.putExtra("GROUP_ID",1);
                    // Request code 101 is never checked, because onActivityResult looks only at
                    // the result code.
                    startActivityForResult(intent, 101);
                }
            }
        });
        listView.setOnItemClickListener(new GodnessItemClickListener(this));
        listView.setOnItemLongClickListener(new GodnessItemLongClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new GodnessRefreshListener(this));
    }
    /**
     * Starts over. It empties newsItems in place, or creates the list if it is null, and attaches
     * a fresh TopicAdapter so the list shows nothing. It then requests group 1 again, handing a
     * new spinner dialog to the refresh listeners.
     */
    final void reloadData() {
        if(newsItems == null)
            newsItems = new ArrayList<>();
        else
            newsItems.clear();
        adapter = new TopicAdapter(newsItems, inflater, this, requestQueue);
        listView.setAdapter(adapter);
        final ProgressDialog progressDialog = new ProgressDialog(GodnessActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中，请稍候...");
        progressDialog.show();
        String url = ServerConfig.baseUrl+"/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid=1";
        listView.setAdapter(adapter);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new GodnessRefreshResponseListener(this, progressDialog), new GodnessRefreshErrorListener(this, progressDialog));
        requestQueue.add(request);
    }
    /**
     * Branches on resultCode alone, so any child activity that returns 1713, 2222 or 2210 triggers
     * the matching branch, whatever request started it. The 1713 branch reloads the whole list
     * from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("abc", "onactivityresult被调用");
        Log.i("abc", "resultCode=" + resultCode);
        if (resultCode == 1713) {
            reloadData();
        }
        if (resultCode == editResultCode) {
            // data must carry a NewsItem under "news2". That item replaces the row at
            // currentPosition, and an out-of-range position leaves the list unchanged.
            Bundle bundle = data.getExtras();
            NewsItem news2 = (NewsItem) bundle.getSerializable("news2");
            if (currentPosition>=0&&currentPosition<newsItems.size()) {
                newsItems.remove(currentPosition);
                newsItems.add(currentPosition, news2);
                adapter.notifyDataSetChanged();
            }
        }
        if (resultCode == commentResultCode) {
            Bundle bundle = data.getExtras();
            // indexOf finds the returned NEWS item, so it must equal a list row by
            // NewsItem.equals. Its type holds the reply count as text, so a row with type "4"
            // becomes "5".
            NewsItem newsItem = (NewsItem) bundle.getSerializable("NEWS");
            int position = newsItems.indexOf(newsItem);
            int replyCount = Integer.parseInt(newsItems.get(position).getType())+1;
            newsItems.get(position).setType(""+replyCount);
            adapter.notifyDataSetChanged();
        }
    }
}
