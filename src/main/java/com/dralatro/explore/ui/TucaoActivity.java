/*
 * Shows the topic list of group 3 and keeps it in step with the screens it opens. onCreate sets up
 * the window and views, then sends a Volley GET whose listeners receive this activity and a
 * progress dialog. parseTopics is a static helper that appends parsed topics to newsList, which
 * backs a TopicAdapter. onActivityResult acts on result codes: 1713 reloads the list, 2222
 * replaces the item at the static editingPosition, and 2210 adds one to an item's comment count.
 * reloadNews clears the list and fetches it again with the refresh listener pair. The
 * package-private fields are read by the listener classes through their activity reference.
 */
package com.dralatro.explore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

public class TucaoActivity extends Activity
{
    /**
     * The field is static, so every instance shares it. onActivityResult uses it only when it lies
     * inside newsList, so -1 or an index past the end leaves the list unchanged.
     */
    public static int editingPosition = -1;
    private ImageButton photoButton;
    private ImageButton returnButton;
    private ListView listView;
    LayoutInflater inflater;
    /**
     * reloadNews clears this list in place instead of replacing it, so the listeners keep filling
     * the same object.
     */
    ArrayList<NewsItem> newsList;
    TopicAdapter adapter;
    NewsItem selectedNews;

    SwipeRefreshLayout refreshLayout;

    boolean isRefreshing;

    private ApiClient apiManager;
    private RequestQueue requestQueue;

    /**
     * onActivityResult compares these constants with resultCode, not requestCode, so the code the
     * returning screen sets decides the action.
     */
    private final int refreshRequestCode = 1713;
    private final int commentRequestCode = 2210;
    private final int spareRequestCode = 1111;
    private final int editRequestCode = 2222;

    private String tag = getClass().getSimpleName();

    // 解析服务器返回的话题列表，加入 newsList
    static void parseTopics(TucaoActivity activity, JSONObject object)
    {
        // Any JSON failure inside the loop is caught below, for example when "info" is missing or
        // an element is not an object. Topics added before the failure stay in newsList and the
        // rest are dropped.
        try
        {
            JSONArray topics = object.getJSONArray("info");
            for (int i = 0; i < topics.length(); i++)
            {
                JSONObject topic = topics.getJSONObject(i);
                NewsItem news = new NewsItem();
                // NewsItem fields carry other meanings here: title holds topicId, date holds uid,
                // commentCount holds the publisher's name, shareUrl holds the publish time, and
                // likeCount holds the avatar URL.
                news.setTitle(topic.optString("topicId"));
                // The type set here is replaced by the comment count a few lines below, so only
                // the comment count remains.
                news.setType("4");
                news.setDate(topic.optString("uid"));
                news.setCommentCount(topic.optString("publisher"));
                news.setShareUrl(topic.optString("publishtime"));
                // unescapeJava turns escape sequences in the content, such as a backslash followed
                // by n, back into the characters they stand for.
                news.setCoverUrl(StringEscapeUtils.unescapeJava(topic.optString("content")));
                news.setLikeCount(topic.optString("avatarurl"));
                // The like count travels as a string in videoUrl. LikeSuccessListener and
                // UnlikeSuccessListener parse it as an int.
                news.setVideoUrl(topic.optString("beliked"));
                // The comment count is kept in type. onActivityResult parses it with parseInt, so
                // it must be numeric.
                news.setType(topic.optString("comments"));
                // A missing subject_url or imgList leaves the topic without images.
                JSONObject subject = topic.optJSONObject("subject_url");
                Log.i("abc", String.valueOf(subject));
                JSONArray images = subject == null ? null : subject.optJSONArray("imgList");
                Log.i("abc", String.valueOf(images));
                if (images != null)
                {
                    Log.i("abc", "imgList is not empty");
                    // The array is sized to the whole list, and entries with an empty img_url stay
                    // null. For example, three images with a blank second one give {url, null,
                    // url}.
                    String[] urls = new String[images.length()];
                    for (int j = 0; j < images.length(); j++)
                    {
                        if (!images.getJSONObject(j).optString("img_url").isEmpty())
                        {
                            urls[j] = ServerConfig.BASE_URL + images.getJSONObject(j).optString("img_url");
                        }
                    }
                    news.setImages(urls);
                }
                // Topics are appended in the server's order, after any already in the list.
                activity.newsList.add(news);
            }
        } catch (Exception e)
        {
            // The error is only printed. The caller gets no signal, and the list keeps whatever
            // was parsed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // API 21 and above colours the status bar directly. API 19 and 20 make it translucent and
        // tint it with SystemBarTintManager. Older versions keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= 21)
        {
            setTheme(android.R.style.Theme_Material_NoActionBar);
            Window window = getWindow();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
        }else if (android.os.Build.VERSION.SDK_INT >= 19)
        {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.navi_bar_color);
        }

        setContentView(R.layout.activity_tucao);

        /*-------------初始化界面数据 start-------------*/
        apiManager = ApiClient.getInstance(this);
        requestQueue = apiManager.getRequestQueue();
        photoButton = (ImageButton)findViewById(R.id.bt_photo);
        returnButton = (ImageButton)findViewById(R.id.bt_return);
        listView = (ListView)findViewById(R.id.list_news);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiper);
        inflater = LayoutInflater.from(this);
        newsList = new ArrayList<NewsItem>();
        selectedNews = null;
        // The adapter wraps the same newsList object, so parsed topics show once the adapter is
        // notified.
        adapter = new TopicAdapter(newsList, inflater, this, requestQueue);
        listView.setAdapter(adapter);
        isRefreshing = false;

        // Only the two listeners below receive this dialog, so closing it is left to them.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("加载中，请稍候...");
        dialog.show();

        // The group id 3 is fixed, and reloadNews builds the same URL.
        String mUrl = ServerConfig.BASE_URL + "/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid=3";

        // This JsonObjectRequest constructor sends a GET with no body.
        JsonObjectRequest request = new JsonObjectRequest(mUrl, new TucaoLoadListener(this, dialog), new TucaoErrorListener(this, dialog));
        requestQueue.add(request);
        /*-------------初始化界面数据 end-------------*/

        photoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 没有登录过，提示先登录
                if(SuperScheduleApplication.getInstance().startYear ==0)
                {
                    // show() comes before setContentView because an AlertDialog builds its own
                    // content when it is first shown. Setting the custom layout afterwards
                    // replaces that content.
                    final AlertDialog dialog = new AlertDialog.Builder(TucaoActivity.this).create();
                    dialog.show();
                    dialog.getWindow().setContentView(R.layout.dialog_explore);
                    TextView txt = (TextView)(dialog.getWindow().findViewById(R.id.txt_title));
                    txt.setText("还没有登录，是否先进行登录？");
                    dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();

                            Intent intent = new Intent();
                            intent.putExtra("IS_TO_MAO", true);
                            intent.setClass(TucaoActivity.this, Land.class);
                            // Land is started without a result, so coming back from it does not
                            // call onActivityResult here.
                            startActivity(intent);
                        }
                    });
                }else { // 登录过，进入发事页面
                    Intent intent = new Intent();
                    intent.setClass(TucaoActivity.this, PostTopicActivity.class);
                    intent.putExtra("GROUP_ID", 3);
                    // The request code 100 plays no part, because onActivityResult checks only
                    // PostTopicActivity's result code; for example, 1713 reloads the list.
                    startActivityForResult(intent, 100);
                }
            }
        });
        returnButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TucaoActivity.this.finish();
            }
        });
        // Each listener gets this activity, so it works directly on newsList, adapter and
        // refreshLayout.
        listView.setOnItemClickListener(new TucaoItemClickListener(this));
        listView.setOnItemLongClickListener(new TucaoItemLongClickListener(this));
        refreshLayout.setOnRefreshListener(new TucaoRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("abc", "onactivityresult被调用");
        Log.i("abc", "resultCode=" + resultCode);

        // Several blocks can run independently; a result code picks at most one of them because
        // the constants differ.
        if(resultCode == refreshRequestCode)
            reloadNews();

        if(resultCode == editRequestCode)
        {
            // This branch needs the result Intent to carry extras with a NewsItem under "news2".
            NewsItem news = (NewsItem)data.getExtras().getSerializable("news2");
            if(editingPosition >= 0 && editingPosition < newsList.size())
            {
                // Removing and then inserting at the same index replaces the item in place,
                // keeping the list size and order.
                newsList.remove(editingPosition);
                newsList.add(editingPosition, news);
                adapter.notifyDataSetChanged();
            }
        }

        if(resultCode == commentRequestCode)
        {
            NewsItem news = (NewsItem) data.getExtras().getSerializable("NEWS");
            // indexOf compares the returned item with list entries through NewsItem.equals. The
            // lookup must succeed, because get(-1) throws.
            int index = newsList.indexOf(news);
            // The comment count is stored as a string in type. For example, "3" becomes "4" and is
            // written back as a string.
            int commentCount = Integer.parseInt(newsList.get(index).getType());
            commentCount++;
            newsList.get(index).setType("" + commentCount);
            adapter.notifyDataSetChanged();
        }
    }

    final void reloadNews()
    {
        // A null list gets a new one; otherwise the existing list is emptied so the old rows
        // disappear.
        if(newsList == null)
        {
            newsList = new ArrayList<NewsItem>();
        }else {
            newsList.clear();
        }

        // A fresh adapter is installed on every reload, and it wraps the same list object.
        adapter = new TopicAdapter(newsList, inflater, this, requestQueue);
        listView.setAdapter(adapter);

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("加载中，请稍候...");
        dialog.show();

        String mUrl = ServerConfig.BASE_URL + "/CurriculumPro/DiscoveryPage?action=enterTopicGroup&groupid=3";

        // Unlike onCreate, this request uses the refresh listener pair, which also receives this
        // activity and its dialog.
        JsonObjectRequest request = new JsonObjectRequest(mUrl, new TucaoLoadAndStopRefreshListener(this, dialog), new TucaoErrorRefreshListener(this, dialog));
        requestQueue.add(request);
    }
}
