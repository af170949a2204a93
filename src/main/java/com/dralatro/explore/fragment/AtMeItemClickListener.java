/*
 * Opens the detail screen for a tapped reply row. It looks up the NewsItem at the same position in
 * the fragment's news list, and the item's content value, filled from "newstype" by the load
 * listeners, chooses the target. "3" sends the NewsItem itself to DetailsActivity under the key
 * "news". "1" converts it with MediaConverter.toAlarmItem and sends it to AlarmDetailsActivity
 * under "ALARM_ITEM". Any other value does nothing.
 */
package com.dralatro.explore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.ui.AlarmDetailsActivity;
import com.dralatro.explore.ui.DetailsActivity;
import com.dralatro.explore.util.MediaConverter;

final class AtMeItemClickListener implements AdapterView.OnItemClickListener {
    final AtMeFragment fragment;

    AtMeItemClickListener(AtMeFragment atMeFragment) {
        this.fragment = atMeFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Indexing news by the row position works only while the listeners keep news aligned
        // one-to-one with the adapter's replies.
        NewsItem newsItem = this.fragment.news.get(position);
        if(newsItem.getContent().equals("3")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", newsItem);
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), DetailsActivity.class);
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        }
        else if(newsItem.getContent().equals("1")) {
            AlarmItem alarmItem = MediaConverter.toAlarmItem(newsItem);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ALARM_ITEM", alarmItem);
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), AlarmDetailsActivity.class);
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        }
    }
}
