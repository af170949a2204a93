/*
 * Opens the news item behind a tapped reply row. It takes the entry at the same position in the
 * fragment's newsList and, by its content type, starts either DetailsActivity with the item itself
 * or AlarmDetailsActivity with an AlarmItem that MediaConverter builds from it.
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

    final class ReplyItemClickListener implements AdapterView.OnItemClickListener
    {
        final MyReplyFragment fragment;

        ReplyItemClickListener(final MyReplyFragment f)
        {
            fragment = f;
        }

        @Override
        public final void onItemClick(final AdapterView<?> parent, final View view,
                                      final int position, final long id)
        {
            Bundle b;
            Intent intent;

            // newsList must hold an entry at the clicked position, which indexes it directly.
            NewsItem item = fragment.newsList.get(position);
            // Content must be non-null. "3" passes the NewsItem as a Serializable under "news",
            // "1" converts it first and passes it under "ALARM_ITEM", and any other value does
            // nothing.
            if (item.getContent().equals("3"))    //普通新闻
            {
                b = new Bundle();
                b.putSerializable("news", item);
                intent = new Intent();
                intent.setClass(fragment.getActivity(), DetailsActivity.class);
                intent.putExtras(b);
                fragment.startActivity(intent);
            } else if (item.getContent().equals("1")) //视频新闻
            {
                AlarmItem alarmItem = MediaConverter.toAlarmItem(item);
                b = new Bundle();
                b.putSerializable("ALARM_ITEM", alarmItem);
                intent = new Intent();
                intent.setClass(fragment.getActivity(), AlarmDetailsActivity.class);
                intent.putExtras(b);
                fragment.startActivity(intent);
            }
        }
    }
