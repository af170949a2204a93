/*
 * Shows a pageable, pull-to-refresh list of alarm entries from the getAllAlarmInDiscovery
 * endpoint. reload resets page to 1 and binds a fresh list and AlarmClockAdapter before it
 * requests, while loadMore increments page and keeps the current list. In both cases parseAlarms
 * turns the reply's info array into AlarmItems appended to alarms. The static pendingPosition
 * names the row that an edited item, returned with result code 2222, should replace, and any other
 * result triggers a reload. The nested listener class offers login through Land before recording
 * when startYear is 0.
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
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.andexert.library.RippleView;
import com.dralatro.AlarmClock.ui.VideoRecordActivity;
import com.dralatro.explore.adapter.AlarmClockAdapter;
import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.uieffects.SwipeRefreshLayout;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmClockActivity extends Activity {

    public static boolean autoRefresh = true;
    /**
     * -1 means no row is pending, and onActivityResult sets it back to -1 after a replacement.
     * Because it is static, every instance of the activity shares it.
     */
    public static int pendingPosition = -1;

    /**
     * This is the page last requested: reload sets it to 1 and loadMore pre-increments it.
     */
    int page;
    /**
     * reload replaces this list instead of clearing it, so an adapter created before a reload
     * keeps the old list.
     */
    ArrayList<AlarmItem> alarms;
    AlarmClockAdapter adapter;

    private LayoutInflater inflater;
    private com.android.volley.RequestQueue requestQueue;
    private RippleView backButton;
    private RippleView photoButton;

     SwipeRefreshLayout swipeLayout;
    boolean refreshing;
    protected boolean isLoading;
    SuperScheduleApplication app;
    private ListView videoList;
    private final String extraKey = "IS_TO_MAO";
    /**
     * onActivityResult compares this with resultCode, not with the request code.
     */
    private final int detailRequestCode = 2222;
    private final int recordRequestCode = 1713;

    {
        // The instance initializer gives page its start value before onCreate runs.
        page = 1;
    }

    /**
     * Appends one AlarmItem per "info" entry to whatever list activity.alarms holds when the
     * response arrives. After a reload in between, entries land in the new list. A missing "info"
     * throws JSONException. description is passed through StringEscapeUtils.unescapeJava before it is stored.
     */
    static void parseAlarms(AlarmClockActivity activity, JSONObject json) throws JSONException {
        JSONArray jsonArray = json.getJSONArray("info");
        Log.i("ALARM_CLOCK", json.toString());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            AlarmItem alarm = new AlarmItem();
            // Setter names do not always match the keys: download is stored as the title and uid
            // as the tag.
            alarm.setItemId(jsonObject.optString("alarmid"));
            alarm.setPublisher(jsonObject.optString("username"));
            alarm.setAvatarUrl(jsonObject.optString("avatar"));
            alarm.setPublishTime(jsonObject.optString("publishtime"));
            alarm.setDescription(StringEscapeUtils.unescapeJava(jsonObject.optString("description")));
            alarm.setLikeCount(jsonObject.optString("beliked"));
            alarm.setCommentCount(jsonObject.optString("comments"));
            alarm.setTitle(jsonObject.optString("download"));
            alarm.setTag(jsonObject.optString("uid"));
            // When "mediafile" is absent or empty, optJSONArray returns null or an empty array and
            // no cover or share URL is set.
            JSONArray mediaFiles = jsonObject.optJSONArray("mediafile");
            // the last entry is always the media file
            if (mediaFiles != null && mediaFiles.length() == 2) {
                alarm.setCoverUrl(mediaFiles.getString(0));
                alarm.setShareUrl(mediaFiles.getString(1));
            } else if (mediaFiles != null && mediaFiles.length() > 0) {
                alarm.setShareUrl(mediaFiles.getString(0));
            }
            activity.alarms.add(alarm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21. On API 19 and 20 the same navi_bar_color goes
        // through com.readystatesoftware.systembartint.SystemBarTintManager instead. Below 19 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            // The theme is set before setContentView so that it applies to the inflated views.
            this.setTheme(android.R.style.Theme_Material_NoActionBar);
            Window decorView = this.getWindow();
            decorView.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.navi_bar_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.navi_bar_color);
        }

        this.setContentView(R.layout.activity_alramclock);
        this.app = SuperScheduleApplication.getInstance();
        Log.v("zhangsanlog", "listview界面初始化");
        this.backButton = (RippleView) this.findViewById(R.id.bt_return);
        this.photoButton = (RippleView) this.findViewById(R.id.bt_photo);
        this.videoList = (ListView) this.findViewById(R.id.list_video);
        this.alarms = new ArrayList();
        this.inflater = LayoutInflater.from(this);
        this.requestQueue = ApiClient.getRequestQueue();
        // This adapter is never bound to videoList, because reload, a few lines below, replaces it
        // and binds its own.
        this.adapter = new AlarmClockAdapter(this.alarms, this, this.inflater, this.requestQueue);
        this.swipeLayout = (SwipeRefreshLayout) this.findViewById(R.id.swiper);
        // BOTH is paired with the refresh and load listeners set at the end of onCreate.
        this.swipeLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        this.refreshing = false;
        this.isLoading = false;
        this.backButton.setOnRippleCompleteListener(new AlarmClockBackListener(this));
        this.photoButton.setOnRippleCompleteListener(new AlarmClockVideoListener(this));
        this.reload();
        this.videoList.setOnItemClickListener(new AlarmItemClickListener(this));
        this.swipeLayout.setOnRefreshListener(new AlarmClockRefreshListener(this));
        this.swipeLayout.setOnLoadListener(new AlarmClockLoadListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2222 from the child carries back the edited AlarmItem under
        // "ALARM_ITEM".
        if (resultCode == this.detailRequestCode) {
            Bundle bundle = data.getExtras();
            AlarmItem alarm = (AlarmItem) bundle.getSerializable("ALARM_ITEM");
            // The row is replaced only when an item came back and pendingPosition is a valid
            // index. For example, pendingPosition 4 with three alarms changes nothing and leaves
            // pendingPosition at 4.
            if (alarm != null && pendingPosition != -1 && pendingPosition < this.alarms.size()) {
                // Removing and then adding at the same index swaps the row in place and keeps the
                // order of the others.
                this.alarms.remove(pendingPosition);
                this.alarms.add(pendingPosition, alarm);
                this.adapter.notifyDataSetChanged();
                pendingPosition = -1;
            }
        } else {
            // Any other result code, including a cancelled child, reloads from page 1.
            this.reload();
        }

    }

    final void reload() {
        // A new list and adapter are bound before the request is sent, so the list shows empty
        // while loading.
        this.alarms = new ArrayList();
        this.adapter = new AlarmClockAdapter(this.alarms, this, this.inflater, this.requestQueue);
        this.videoList.setAdapter(this.adapter);

        String url;
        ProgressDialog progressDialog = new ProgressDialog(this);
        // 0 is ProgressDialog.STYLE_SPINNER. The dialog is handed to both listeners of the
        // request.
        progressDialog.setProgressStyle(0);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中，请稍候...");
        progressDialog.show();
        // page is set to 1 inside the URL expression, so the request always asks for page 1 and
        // the next loadMore asks for page 2.
        url = ServerConfig.serverUrl + "/CurriculumPro/DiscoveryPage?action=getAllAlarmInDiscovery&page=" + (this.page = 1);
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new AlarmClockLoadListener2(this, progressDialog), new AlarmClockErrorRefreshListener(this, progressDialog));
        this.requestQueue.add(request);
    }

    /**
     * Appends the next page. page advances before the request goes out, and AlarmClockErrorListener
     * rolls it back on failure.
     */
    protected final void loadMore() {
        String url;
        // This guards against being called before any list exists, so parsed rows have somewhere
        // to go.
        if (this.alarms == null) {
            this.alarms = new ArrayList();
        }

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(0);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中，请稍候...");
        progressDialog.show();
        // The pre-increment moves page before the URL is built, so after reload page goes from 1
        // to 2 and the request asks for page 2.
        url = ServerConfig.serverUrl + "/CurriculumPro/DiscoveryPage?action=getAllAlarmInDiscovery&page=" + ++this.page;
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new AlarmClockJsonResponseListener(this, progressDialog), new AlarmClockErrorListener(this, progressDialog));
        this.requestQueue.add(request);
    }

    /**
     * Click handler for the back and record buttons. Both branches, and the login dialog's
     * listeners, reach the activity through the activity field, which must be set before a click.
     */
    class listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.bt_return:
                    activity.finish();
                    break;
                case R.id.bt_photo:
                    // startYear 0 shows the login prompt instead of opening the recorder.
                    if(activity.app.startYear == 0) {
                        // The dialog is shown before its window content is replaced with
                        // dialog_explore.
                        final AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
                        dialog.show();
                        dialog.getWindow().setContentView(R.layout.dialog_explore);
                        TextView text_title = (TextView)dialog.getWindow().findViewById(R.id.txt_title);
                        text_title.setText("还没有登录，是否先登录？");
                        dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new AlarmClockLoginCancelListener(this,dialog));
                        dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new AlarmClockLoginConfirmListener(this,dialog));
                        // Only the login branch breaks, and the else branch falls through to
                        // default, which does nothing.
                        break;
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, VideoRecordActivity.class);
                        // The result for request code 1 comes back to onActivityResult, where any
                        // result code other than 2222 reloads the list.
                        activity.startActivityForResult(intent, 1);
                    }
                default:
            }
        }

        AlarmClockActivity activity;
    }
}
