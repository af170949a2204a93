/*
 * Shows a paged list of hot subjects from the discovery server. onCreateView builds the list,
 * adapter and swipe layout, wires the listener classes and requests page 1. Pull-down reaches
 * reloadHotNews, which clears the list and fetches page 1 again, and pull-up reaches
 * loadMoreHotNews, which fetches the next page. Each request shows a spinner dialog that its
 * response or error listener cancels, and the response listeners append parsed items to newsList,
 * the list handed to the adapter. currentPage is the paging state: it is reset to 1, advanced
 * before each load-more, and stepped back when a load-more fails.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.location.LocationHelper;

import com.dralatro.explore.adapter.NearbyNewsAdapter;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.uieffects.SwipeRefreshLayout;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;

public final class HotFragment extends NewsListFragment
{
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View newsView = inflater.inflate(R.layout.fragment_news, null);
		// Paging starts at 1, so the first request asks for page=1 and the first load-more asks
		// for page 2.
		currentPage = 1;
		listView = (ListView) newsView.findViewById(R.id.list_news);
		this.inflater = LayoutInflater.from(getActivity());
		newsList = new ArrayList<NewsItem>();
		
		dataManager = ApiClient.getInstance(getActivity());
		requestQueue = ApiClient.getRequestQueue();
		adapter = new NearbyNewsAdapter(newsList, this.inflater, getActivity(), requestQueue);
		refreshLayout = (SwipeRefreshLayout) newsView.findViewById(R.id.swiper);
		refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
		
		clickedNews = null;
		
		// take the last known position once, then stop locating
		footerView = LocationHelper.getInstance(getActivity());
		// Coordinates are copied only when both are still null, so a pair the fragment already
		// holds is kept; stopLocation runs either way.
		if (longitude == null && latitude == null) {
			longitude  = footerView.longitude;
			latitude = footerView.latitude;
		}
		footerView.stopLocation();
		
		// The long-click listener returns true, so a long press does not also fire the item click.
		listView.setOnItemClickListener(new HotFragmentItemClickListener(this));
		listView.setOnItemLongClickListener(new HotFragmentItemLongClickListener(HotFragment.this));
		refreshLayout.setOnRefreshListener(new HotFragmentRefreshListener(HotFragment.this));
		refreshLayout.setOnLoadListener(new HotFragmentLoadListener(HotFragment.this));
		
		// The dialog goes to both listeners so whichever Volley callback runs can cancel it; a
		// touch outside does not dismiss it.
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("加载中，请稍候...");
		dialog.show();
		// Hot subjects send no coordinates; only the page varies, e.g. serverRoot +
		// "/CurriculumPro/DiscoveryPage?action=getHotSubject&page=1".
		String url = ServerConfig.serverRoot + "/CurriculumPro/DiscoveryPage?action=getHotSubject" + "&page=" + currentPage;
		Log.i("abc", url);
		// The initial-load error listener only cancels the dialog, since no swipe indicator is
		// running on the first load.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new HotFragmentResponseListener(HotFragment.this, dialog), new HotFragmentErrorDismissListener(HotFragment.this, dialog));
		requestQueue.add(request);
		
		listView.setAdapter(adapter);
		// loading marks a pull-down refresh in progress, which the refresh callbacks check before
		// stopping the spinner; the initial load leaves it false.
		loading = false;
		
		adapter.notifyDataSetChanged();
		return newsView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);       
		// The result codes are tested one after another rather than as alternatives; 1713 throws
		// away the list and reloads page 1.
		if (resultCode == 1713) {
			reloadHotNews();		
		}
		// 2222 puts the "news2" extra at selectedIndex, the position the item click listener
		// recorded; an index outside the list leaves it unchanged.
		if (resultCode == 2222) {
			Bundle currentBundle = data.getExtras();
			NewsItem replied = (NewsItem) currentBundle.getSerializable("news2");
			if (selectedIndex >= 0 && selectedIndex < (newsList.size())){
				Log.i("abc", "position to be change is "+ selectedIndex);
				newsList.remove(selectedIndex);
				newsList.add(selectedIndex, replied);
				adapter.notifyDataSetChanged();
			}
		}
		// 2210 finds the returned "NEWS" item with indexOf, which relies on NewsItem equality,
		// then adds one to the count stored in its type field, e.g. "4" becomes "5".
		if (resultCode == 2210) {
			Bundle currentBundle = data.getExtras();
			NewsItem replied = (NewsItem) currentBundle.getSerializable("NEWS");
			int listIndex = newsList.indexOf(replied);
			int likeCount = Integer.parseInt(newsList.get(listIndex).getType());
			likeCount++;
			newsList.get(listIndex).setType(""+likeCount);
			adapter.notifyDataSetChanged();		
		}
	}
	
	/**
	 * Loads the next page of hot subjects.
	 */
	protected final void loadMoreHotNews() {
		if (newsList == null) {
			newsList = new ArrayList<NewsItem>();
		}
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("加载中，请稍候...");
		dialog.show();
		// currentPage is advanced before the URL is built, so from 1 the request asks for page 2;
		// HotFragmentLoadErrorListener steps it back if the request fails.
		String url = ServerConfig.serverRoot + "/CurriculumPro/DiscoveryPage?action=getHotSubject" + "&page=" + ++currentPage;
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new HotFragmentLoadResponseListener(HotFragment.this, dialog), new HotFragmentLoadErrorListener(HotFragment.this, dialog));
		requestQueue.add(request);
	}
	
	/**
	 * Clears the list and reloads the first page of hot subjects.
	 */
	final void reloadHotNews() {
		if (newsList == null) {
			newsList = new ArrayList<NewsItem>();
		}
		// Clearing the list and setting a fresh adapter empties the view at once, before page 1
		// arrives.
		newsList.clear();
		adapter = new NearbyNewsAdapter(newsList, inflater, getActivity(), requestQueue);
		listView.setAdapter(adapter);
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("加载中，请稍候...");
		dialog.show();
		// The assignment inside the concatenation resets currentPage to 1 and puts page=1 in the
		// URL, so the next load-more continues from page 2.
		String url = ServerConfig.serverRoot + "/CurriculumPro/DiscoveryPage?action=getHotSubject" + "&page=" + (currentPage = 1);
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new HotFragmentRefreshResponseListener(HotFragment.this, dialog), new HotFragmentErrorListener(HotFragment.this, dialog));
		requestQueue.add(request);
	}
}
