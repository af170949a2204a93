/*
 * Base fragment that holds the state of a pageable news list as protected fields. These cover the
 * list view, adapter and inflater, the ApiClient and Volley queue, request tag and base URL, the
 * position, the paging and loading flags, and the selected and clicked items. Only the constructor
 * has code: it fixes four request codes and starts paging at page 1.
 */
package com.dralatro.explore.ui;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dralatro.explore.adapter.NearbyNewsAdapter;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.uieffects.SwipeRefreshLayout;
import com.dralatro.net.ApiClient;

import cn.dorvemex.biaoge.location.LocationHelper;

import java.util.ArrayList;

public class NewsListFragment extends Fragment {
    protected final int viewRequestCode;
    protected final int shareRequestCode;
    protected final int detailRequestCode;
    protected final int loginRequestCode;
    protected NearbyNewsAdapter adapter;
    protected ApiClient dataManager;
    protected boolean hasMore;
    protected LayoutInflater inflater;
    protected ListView listView;
    protected boolean loading;
    protected NewsItem selectedNews;
    protected NewsItem clickedNews;
    /**
     * Starts at 1, set in the constructor.
     */
    protected int currentPage;
    protected SwipeRefreshLayout refreshLayout;
    protected LocationHelper footerView;
    protected ArrayList<NewsItem> newsList;
    /**
     * The position the list requests carry, taken once from footerView; null when unknown.
     */
    protected String latitude;
    protected String longitude;
    /**
     * True while a pull-down reload started by the refresh listener runs.
     */
    protected boolean refreshing;
    /**
     * Static, so every instance shares one value; it starts at -1.
     */
    public static int selectedIndex = -1;
    protected String requestTag;
    protected String baseUrl;
    protected com.android.volley.RequestQueue requestQueue;

    public NewsListFragment() {
        // The detail code 1111 is the same request code TucaoItemClickListener and
        // UserTopicItemClickListener use when they open DetailsActivity.
        this.viewRequestCode = 1713;
        this.shareRequestCode = 2210;
        this.detailRequestCode = 1111;
        this.loginRequestCode = 2222;
        this.currentPage = 1;
    }
}
