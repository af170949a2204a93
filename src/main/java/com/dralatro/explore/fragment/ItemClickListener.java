/*
 * Opens a detail screen for a tapped row in MyMessageFragment's list, choosing the screen by the
 * value stored through NewsItem.setContent, which the response listeners fill from newstype. "3"
 * passes the NewsItem itself to DetailsActivity under the key "news". "1" converts it with
 * MediaConverter.toAlarmItem and passes it to AlarmDetailsActivity under "ALARM_ITEM". Any other
 * value leaves the tap without effect.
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

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final MyMessageFragment fragment;

    ItemClickListener(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View view, int pos, long l) {
        NewsItem item = (NewsItem) av.getAdapter().getItem(pos);
        if (item.getContent().equals("3")) {
            Bundle b = new Bundle();
            b.putSerializable("news", item);
            Intent i = new Intent();
            i.setClass(fragment.getActivity(), DetailsActivity.class);
            i.putExtras(b);
            fragment.startActivity(i);
        } else if (item.getContent().equals("1")) {
            AlarmItem alarm = MediaConverter.toAlarmItem(item);
            Bundle b = new Bundle();
            b.putSerializable("ALARM_ITEM", alarm);
            Intent i = new Intent();
            i.setClass(fragment.getActivity(), AlarmDetailsActivity.class);
            i.putExtras(b);
            fragment.startActivity(i);
        }
    }
}
