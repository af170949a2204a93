/*
 * Opens a screen for a tapped item, chosen by the newstype value that the response listeners store
 * in its content field. "3" opens DetailsActivity with the item, "1" converts it to an AlarmItem
 * and opens AlarmDetailsActivity, and any other value opens nothing. The position is recorded
 * first, whatever the type, so onActivityResult can later replace that item.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.util.MediaConverter;

final class HotFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final HotFragment fragment;
    HotFragmentItemClickListener(HotFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position,
            long id) {
        NewsItem news = (NewsItem) adapterview.getAdapter().getItem(position);
        // selectedIndex is static, so a tap in any NewsListFragment subclass overwrites the value
        // the others read.
        NewsListFragment.selectedIndex = position;
        if (news.getContent().equals("3")) {
            fragment.clickedNews = news;
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", news);
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), DetailsActivity.class);
            intent.putExtras(bundle);
            // The request codes here (1111, and 1 below) are not checked; the fragment's
            // onActivityResult switches on result codes only.
            fragment.startActivityForResult(intent, 1111);
        } else if (news.getContent().equals("1")) {
            fragment.clickedNews = news;
            AlarmItem item = MediaConverter.toAlarmItem(news);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ALARM_ITEM", item);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(fragment.getActivity(), AlarmDetailsActivity.class);
            fragment.startActivityForResult(intent, 1);
        }

    }
}
