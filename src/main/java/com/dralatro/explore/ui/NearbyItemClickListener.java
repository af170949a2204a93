/*
 * Opens a detail screen for a tapped item in the nearby list, choosing the screen by the item's
 * content string. Before either launch, it records the tapped item in fragment.clickedNews.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.util.MediaConverter;

final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyFragment fragment;

    NearbyItemClickListener(NearbyFragment f) {
        fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem news = (NewsItem) parent.getAdapter().getItem(
                position);
        // The index goes into a static field of NewsListFragment, not this fragment, and it is set
        // even when neither branch below matches.
        NewsListFragment.selectedIndex = position;
        // Content "3" passes the NewsItem itself to DetailsActivity under key "news" with request
        // code 1111. Content "1" converts it with MediaConverter and passes the resulting
        // AlarmItem to AlarmDetailsActivity with request code 1. Any other value does nothing
        // beyond the index update.
        if (news.getContent().equals("3")) {
            fragment.clickedNews = news;
            Bundle b = new Bundle();
            b.putSerializable("news", news);
            Intent a = new Intent();
            a.setClass(fragment.getActivity(), DetailsActivity.class);
            a.putExtras(b);
            fragment.startActivityForResult(a, 1111);
        } else if (news.getContent().equals("1")) {
            fragment.clickedNews = news;
            AlarmItem item = MediaConverter.toAlarmItem(news);
            Bundle b = new Bundle();
            b.putSerializable("ALARM_ITEM", item);
            Intent intent = new Intent();
            intent.putExtras(b);
            intent.setClass(fragment.getActivity(), AlarmDetailsActivity.class);
            fragment.startActivityForResult(intent, 1);
        }
    }
}
