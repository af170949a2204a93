/*
 * Lists the posts of one user. onCreate takes the user from the SUPER_NEWS extra, or from stored
 * user info, sets the title and sends a Volley GET to getMyIssues with that uid. The request's two
 * listeners receive this activity and a progress dialog. parseTopics is a static helper that
 * appends the reply's topics to newsList, which backs a NearbyNewsAdapter. onActivityResult
 * replaces the item at the static editingPosition on result code 2222, and adds one to an item's
 * comment count on 2210. This screen has no refresh and keeps its post button hidden.
 */
package com.dralatro.explore.ui;

import android.app.Activity;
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
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.explore.adapter.NearbyNewsAdapter;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 某某的新鲜事页面
* */

public class UserTopicActivity extends Activity
{
    /**
     * The field is static and shared by every instance. It is used only when it indexes newsList,
     * so -1 changes nothing.
     */
    public static int editingPosition = -1;
    private ImageButton photoButton;
    private ImageButton returnButton;
    private ListView listView;
    LayoutInflater inflater;
    ArrayList<NewsItem> newsList;
    NearbyNewsAdapter adapter;
    private NewsItem superNews;
    private TextView titleText;

    private ApiClient apiManager;
    private RequestQueue requestQueue;

    /**
     * These constants are compared with resultCode, not requestCode, in onActivityResult.
     */
    private final int commentRequestCode = 2210;
    private final int spareRequestCode = 1111;
    private final int editRequestCode = 2222;

    private String tag = getClass().getSimpleName();

    // 解析服务器返回的发布列表，加入 newsList
    static void parseTopics(UserTopicActivity activity, JSONObject object) throws JSONException
    {
        // A reply whose "success" is not "true" adds nothing and raises no error.
        if (object.optString("success").equals("true"))
        {
            JSONArray topics = object.getJSONArray("info");
            for (int i = 0; i < topics.length(); i++)
            {
                JSONObject topic = topics.getJSONObject(i);
                NewsItem news = new NewsItem();
                // The field mapping follows TucaoActivity except in two places: title holds "id",
                // and content holds "newstype".
                news.setDate(topic.optString("uid"));
                news.setTitle(topic.optString("id"));
                news.setCommentCount(topic.optString("publisher"));
                news.setShareUrl(topic.optString("publishtime"));
                news.setLikeCount(topic.optString("avatarurl"));
                // unescapeJava turns escape sequences in the content back into the characters they
                // stand for.
                news.setCoverUrl(StringEscapeUtils.unescapeJava(topic.optString("content")));
                news.setVideoUrl(topic.optString("beliked"));
                news.setType(topic.optString("comments"));
                news.setContent(topic.optString("newstype"));
                // getJSONObject and getJSONArray throw JSONException when "filename" or "imgList"
                // is missing. So every topic must carry both, and one bad topic stops the loop
                // with the earlier topics already added.
                JSONArray images = topic.getJSONObject("filename").getJSONArray("imgList");
                if (images != null)
                {
                    // Entries whose img_url is empty stay null, so the array can contain gaps.
                    String[] urls = new String[images.length()];
                    for (int j = 0; j < images.length(); j++)
                    {
                        if (images.getJSONObject(j).optString("img_url") != null
                                && !images.getJSONObject(j).optString("img_url").isEmpty())
                        {
                            urls[j] = ServerConfig.BASE_URL + images.getJSONObject(j).optString("img_url");
                        }
                    }
                    news.setImages(urls);
                }
                // Topics are appended in server order, after any rows already in the list.
                activity.newsList.add(news);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // API 21 and above colours the status bar directly, API 19 and 20 tint a translucent bar,
        // and older versions do nothing.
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

        /*-------------初始化界面数据 start-------------*/
        // the group screens' layout: ImageButtons, list_news and activity_godness (the report popup's anchor)
        setContentView(R.layout.activity_godness);
        titleText = (TextView)findViewById(R.id.tv_title);
        returnButton = (ImageButton)findViewById(R.id.bt_return);
        listView = (ListView)findViewById(R.id.list_news);
        inflater = LayoutInflater.from(this);
        newsList = new ArrayList<NewsItem>();
        photoButton = (ImageButton)findViewById(R.id.bt_photo);
        // INVISIBLE keeps the button's space in the layout. Turning off focus stops it from being
        // reached by keyboard or D-pad.
        photoButton.setVisibility(View.INVISIBLE);
        photoButton.setFocusable(false);
        photoButton.setFocusableInTouchMode(false);

        apiManager = ApiClient.getInstance(this);
        requestQueue = apiManager.getRequestQueue();
        // SUPER_NEWS supplies the title and the uid.
        superNews = (NewsItem)getIntent().getSerializableExtra("SUPER_NEWS");
        // Nothing in the app passes SUPER_NEWS: without it, the logged-in user's own posts
        if (superNews == null) {
            // The fallback fills the same two fields the extra would: date gets the uid, and
            // commentCount gets the user info's content, which is used as the name.
            superNews = new NewsItem();
            superNews.setDate(UserInfoStore.readUserInfo().getUid());
            superNews.setCommentCount(UserInfoStore.readUserInfo().getContent());
        }

        // A null or empty name gives the generic title instead of "<name>的新鲜事".
        if(superNews.getCommentCount() != null && !superNews.getCommentCount().isEmpty())
            titleText.setText(superNews.getCommentCount() + "的新鲜事");
        else
            titleText.setText("某同学的新鲜事");

        // The adapter wraps the same newsList that parseTopics fills.
        adapter = new NearbyNewsAdapter(newsList, inflater, this, requestQueue);
        listView.setAdapter(adapter);

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("加载中，请稍候...");
        dialog.show();

        // The uid is appended as it is. For example, a uid of "42" ends the URL with "&uid=42".
        String mUrl = ServerConfig.BASE_URL + "/CurriculumPro/MyMsgController?action=getMyIssues&uid=" + superNews.getDate();
        Log.i("abc", mUrl);
        // This JsonObjectRequest constructor sends a GET with no body.
        JsonObjectRequest request = new JsonObjectRequest(mUrl, new UserTopicLoadListener(this, dialog), new UserTopicErrorListener(this, dialog));
        requestQueue.add(request);
        /*-------------初始化界面数据 end-------------*/

        returnButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UserTopicActivity.this.finish();
            }
        });
        // Both listeners get this activity, so they can read newsList and set editingPosition.
        listView.setOnItemClickListener(new UserTopicItemClickListener(this));
        listView.setOnItemLongClickListener(new UserTopicItemLongClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("abc", "onactivityresult被调用");
        Log.i("abc", "resultCode=" + resultCode);
        if(resultCode == editRequestCode)
        {
            // This branch needs the result Intent to carry extras with a NewsItem under "news2".
            NewsItem news = (NewsItem)data.getExtras().getSerializable("news2");
            if(editingPosition >= 0 && editingPosition < newsList.size())
            {
                Log.i("abc", "position to be change is " + editingPosition);
                // Removing and then inserting at the same index replaces the item in place,
                // keeping the list order.
                newsList.remove(editingPosition);
                newsList.add(editingPosition, news);
                adapter.notifyDataSetChanged();
            }
        }

        if(resultCode == commentRequestCode)
        {
            NewsItem news = (NewsItem) data.getExtras().getSerializable("NEWS");
            // indexOf matches the returned item through NewsItem.equals, and the lookup must
            // succeed because get(-1) throws.
            int index = newsList.indexOf(news);
            // The comment count lives as a numeric string in type. For example, "0" becomes "1".
            int commentCount = Integer.parseInt(newsList.get(index).getType());
            commentCount++;
            newsList.get(index).setType("" + commentCount);
            adapter.notifyDataSetChanged();
        }
    }
}
