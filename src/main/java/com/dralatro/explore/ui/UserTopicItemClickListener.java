/*
 * Routes a tapped row of a user's topics by its content string. "3" opens DetailsActivity with the
 * item under "news" and request code 1111. "1" opens AlarmDetailsActivity with request code 1. Any
 * other value opens no screen.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.util.MediaConverter;

final class UserTopicItemClickListener implements AdapterView.OnItemClickListener {
    final UserTopicActivity activity;

    UserTopicItemClickListener(UserTopicActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem item = (NewsItem) parent.getAdapter().getItem(position);
        // editingPosition is set before the content check, so it changes even when no screen
        // opens.
        UserTopicActivity.editingPosition = position;
        // The comparison is exact and case-sensitive, so " 3" or "03" fall through to no action.
        if (item.getContent().equals("3")) {
            Bundle extras = new Bundle();
            extras.putSerializable("news", item);
            Intent intent = new Intent();
            intent.setClass(this.activity, DetailsActivity.class);
            intent.putExtras(extras);
            this.activity.startActivityForResult(intent, 1111);
        } else if (item.getContent().equals("1")) {
            Bundle bundle = new Bundle();
            // The item is converted by MediaConverter.toAlarmItem and passed under "ALARM_ITEM".
            bundle.putSerializable("ALARM_ITEM", MediaConverter.toAlarmItem(item));
            Intent intent2 = new Intent();
            intent2.setClass(this.activity, AlarmDetailsActivity.class);
            intent2.putExtras(bundle);
            // Request code 1 separates this result from the 1111 of the DetailsActivity path when
            // the activity handles results.
            this.activity.startActivityForResult(intent2, 1);
        }
    }
}
