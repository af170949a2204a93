/*
 * Shows the current user's own messages in a ListView, fetched from the getMyIssues endpoint with
 * the uid from UserInfoStore. onCreateView builds the list, adapter and request queue, then either
 * sends the first request or, when startYear is 0, shows a login dialog instead. onResume and
 * onActivityResult send the request again only when startYear is 1, and each time they bind a new
 * MyTitleAdapter to the list. The package-private news and adapter fields are shared with the
 * response listeners and MessageHandler, which fill, clear or shrink the list and notify the
 * adapter. onCreateView has to run first, because the other callbacks use the listView, inflater
 * and requestQueue it sets.
 */
package com.dralatro.explore.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;

public final class MyMessageFragment extends Fragment {
    /**
     * This list is replaced in onCreateView and onResume but only cleared in onActivityResult, so
     * the adapter built there wraps the same list object.
     */
    ArrayList<NewsItem> news;
    MyTitleAdapter adapter;
    /**
     * It is created in the constructor so that it exists before any MyTitleAdapter receives it.
     * Its MessageHandler removes rows on messages with what 123.
     */
    public final Handler handler;

    private ListView listView;
    private View rootView;
    private LayoutInflater inflater;
    private ApiClient dataManager;
    private com.android.volley.RequestQueue requestQueue;

    /**
     * Fills news from a getMyIssues reply; InitResponseListener does the parsing.
     */
    static void parseResponse(MyMessageFragment fragment, org.json.JSONObject json) throws org.json.JSONException {
        new InitResponseListener(fragment).onResponse(json);
    }

    public MyMessageFragment() {
        super();
        handler = new MessageHandler(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload happens only when startYear is 1, and any other value leaves the list
        // untouched.
        if (SuperScheduleApplication.getInstance().startYear == 1) {
            news.clear();
            String url = ServerConfig.serverUrl + "/CurriculumPro/MyMsgController?action=getMyIssues&uid=" + UserInfoStore.readUserInfo().getUid();
            Log.i("abc", url);
            adapter = new MyTitleAdapter(inflater, news, getActivity(), handler,requestQueue);
            listView.setAdapter(adapter);
            // This reload answers to ActivityResultResponseListener, while onResume uses
            // MyTitleLoadListener.
            com.android.volley.toolbox.JsonObjectRequest requestvideo = new com.android.volley.toolbox.JsonObjectRequest(url, new ActivityResultResponseListener(this), new ActivityResultErrorListener(this));
            requestQueue.add(requestvideo);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (SuperScheduleApplication.getInstance().startYear == 1) {
            // On first display onResume runs after onCreateView, so with startYear 1 this replaces
            // the list and adapter set up there and sends a second request.
            news = new ArrayList<NewsItem>();
            String url = ServerConfig.serverUrl + "/CurriculumPro/MyMsgController?action=getMyIssues&uid=" + UserInfoStore.readUserInfo().getUid();
            Log.i("abc", url);
            adapter = new MyTitleAdapter(inflater, news, getActivity(), handler,requestQueue);
            listView.setAdapter(adapter);
            com.android.volley.toolbox.JsonObjectRequest requestvideo = new com.android.volley.toolbox.JsonObjectRequest(url, new MyTitleLoadListener(this), new ResumeErrorListener(this));
            requestQueue.add(requestvideo);
        }
    }


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mymessage, null);
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(R.id.list_message);


        news = new ArrayList<NewsItem>();
        dataManager = ApiClient.getInstance(getActivity());
        requestQueue = dataManager.getRequestQueue();
        String url = ServerConfig.serverUrl + "/CurriculumPro/MyMsgController?action=getMyIssues&uid=" + UserInfoStore.readUserInfo().getUid();
        Log.i("abc", url);
        adapter = new MyTitleAdapter(inflater, news, getActivity(), handler,requestQueue);
        listView.setAdapter(adapter);
        // The request is built before the login check but is queued only when startYear is not 0.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new InitResponseListener(this), new InitErrorListener(this));
        // not logged in: offer to log in first instead of loading
        if (SuperScheduleApplication.getInstance().startYear == 0) {
            // show() comes before getWindow().setContentView so that the custom layout replaces
            // the content the AlertDialog installs when it is shown.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            dialog.getWindow().setContentView(R.layout.dialog_explore);
            final TextView text_title = (TextView) dialog.getWindow().findViewById(R.id.txt_title);
            text_title.setText("还没有登录，是否先进行登录？");
            dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new MyMessageLoginCancelListener(this,dialog));
            dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new MyMessageLoginConfirmListener(this,dialog));
        } else {
            requestQueue.add(request);
        }
        // The click listener is attached in both branches, even when no data has been requested.
        listView.setOnItemClickListener(new ItemClickListener(this));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the adapter that was bound last has its bitmaps released here.
        adapter.releaseBitmap();
    }
}
