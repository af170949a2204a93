/*
 * Shows nearby news from the discovery server, sending the fragment's latitude and longitude only
 * when both are known. onCreateView sets up the list, adapter and swipe layout, wires the Nearby
 * listener classes and sends a first request with no page parameter. reloadNearbyNews clears the
 * list and asks for page 1, and loadMoreNearbyNews asks for the next page. Each request shows a
 * spinner dialog that is handed to its response and error listeners, and the results are appended
 * to newsList, the list given to the adapter.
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

public final class NearbyFragment extends NewsListFragment{

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View newsView = inflater.inflate(R.layout.fragment_news, null);
		listView = (ListView) newsView.findViewById(R.id.list_news);
		this.inflater = LayoutInflater.from(getActivity());
		newsList = new ArrayList<NewsItem>();
		dataManager = ApiClient.getInstance(getActivity());
		requestQueue = ApiClient.getRequestQueue();
		adapter = new NearbyNewsAdapter(newsList, this.inflater, getActivity(), requestQueue);
		refreshLayout = (SwipeRefreshLayout) newsView.findViewById(R.id.swiper);
		// BOTH enables pull-down refresh and pull-up load, which go to the refresh and load
		// listeners set below.
		refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);

		clickedNews = null;

		// take the last known position once, then stop locating
		footerView = LocationHelper.getInstance(getActivity());
		// Coordinates are copied only when both are null, so a pair the fragment already holds is
		// kept; the copied values may themselves be null, which the URL builders below check.
		if (longitude == null && latitude == null) {
			longitude  = footerView.longitude;
			latitude = footerView.latitude;
		}
		footerView.stopLocation();

		listView.setOnItemClickListener(new NearbyItemClickListener(NearbyFragment.this));
		listView.setOnItemLongClickListener(new NearbyItemLongClickListener(NearbyFragment.this));
		refreshLayout.setOnRefreshListener(new NearbyRefreshListener(NearbyFragment.this));
		refreshLayout.setOnLoadListener(new NearbyLoadMoreListener(NearbyFragment.this));


		// The helper shows the dialog before returning it, so only the callbacks need to cancel
		// it.
		ProgressDialog dialog = createProgressDialog();
		String url = ServerConfig.serverRoot;
		// Coordinates go into the query only when both are set, e.g.
		// "...getNearbyNews&latitude=30.5&longitude=114.3"; otherwise only the action is sent. The
		// response listener shows a toast when errormsg is "location is null!".
		if (latitude != null && longitude != null) {
			url = url + "/CurriculumPro/DiscoveryPage?action=getNearbyNews&latitude=" + latitude + "&longitude=" +longitude;
		} else
		{
			url = url + "/CurriculumPro/DiscoveryPage?action=getNearbyNews";

		}
		Log.i("abc","latitude="+latitude+",longitude="+longitude);
		Log.i("abc",url);
		// This first request appends no "&page=" parameter.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new NearbyFragmentResponseListener(NearbyFragment.this, dialog), new NearbyErrorDismissListener(NearbyFragment.this, dialog));
		requestQueue.add(request);

		listView.setAdapter(adapter);
		// loading marks a pull-down refresh in progress; the initial load leaves it false.
		loading = false;
		adapter.notifyDataSetChanged();
		return newsView;
	}

	/**
	 * Shows a non-cancelable loading dialog.
	 * @return the shown dialog
	 */
	private ProgressDialog createProgressDialog()
	{
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("加载中，请稍候...");
		// The dialog is shown before it is returned, so callers receive a visible dialog and only
		// have to cancel it.
		dialog.show();
		return dialog;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The result codes are tested independently; 1713 clears the list and reloads page 1.
		if (resultCode == 1713) {
			reloadNearbyNews();
		}
		if (resultCode == 2222) {
			Bundle currentBundle = data.getExtras();
			NewsItem replied = (NewsItem) currentBundle.getSerializable("news2");
			// 2222 replaces the item at the static selectedIndex with the "news2" extra; an index
			// outside the list skips the change, e.g. after a reload has shortened the list.
			if (selectedIndex >= 0 && selectedIndex < (newsList.size())){
				Log.i("abc", "position to be change is "+ selectedIndex);
				newsList.remove(selectedIndex);
				newsList.add(selectedIndex, replied);
				adapter.notifyDataSetChanged();
			}
		}
		if (resultCode == 2210) {
			Bundle currentBundle = data.getExtras();
			NewsItem replied = (NewsItem) currentBundle.getSerializable("NEWS");
			// indexOf finds the returned "NEWS" item through NewsItem equality; the count kept in
			// its type field is parsed and incremented, e.g. "7" becomes "8".
			int listIndex = newsList.indexOf(replied);
			int likeCount = Integer.parseInt(newsList.get(listIndex).getType());
			likeCount++;
			newsList.get(listIndex).setType(""+likeCount);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Loads the next page of nearby news.
	 */
	protected final void loadMoreNearbyNews() {
		if (newsList == null) {
			newsList = new ArrayList<NewsItem>();
		}
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("加载中，请稍候...");
		dialog.show();

		String url = ServerConfig.serverRoot;
		if (latitude != null && longitude != null) {
			url = url + "/CurriculumPro/DiscoveryPage?action=getNearbyNews&latitude=" + latitude + "&longitude=" +longitude;
		} else
		{
			url = url + "/CurriculumPro/DiscoveryPage?action=getNearbyNews";
		}
		// The page is advanced before use and appended last, e.g. a currentPage of 1 gives
		// "...&page=2". onCreateView does not set currentPage, so the first load-more starts from
		// the value the fragment already holds.
		url = url + "&page=" + (++currentPage);
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new NearbyJsonResponseListener(NearbyFragment.this, dialog), new NearbyErrorLoadListener(NearbyFragment.this, dialog));
		requestQueue.add(request);
	}

	/**
	 * Clears the list and reloads the first page of nearby news.
	 */
	final void reloadNearbyNews() {
		if (newsList == null) {
			newsList = new ArrayList<NewsItem>();
		}
		newsList.clear();
		// A new adapter over the cleared list is set, so the view empties at once.
		adapter = new NearbyNewsAdapter(newsList, inflater, getActivity(), requestQueue);
		listView.setAdapter(adapter);
		ProgressDialog dialog = createProgressDialog();
		String url = ServerConfig.serverRoot;
		if (latitude != null && longitude != null) {
			url = url + "/CurriculumPro/DiscoveryPage?action=getNearbyNews&latitude=" + latitude + "&longitude=" +longitude;
		} else
		{
			url = url + "/CurriculumPro/DiscoveryPage?action=getNearbyNews";
		}
		// currentPage is reset before the URL is built, so page=1 is requested and the next
		// load-more asks for page 2.
		currentPage = 1;
		url = url + "&page=" + currentPage;
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new NearbyRefreshResponseListener(NearbyFragment.this, dialog), new NearbyFragmentErrorListener(NearbyFragment.this, dialog));
		requestQueue.add(request);
	}

}
