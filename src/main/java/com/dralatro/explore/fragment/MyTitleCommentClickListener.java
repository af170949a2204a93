/*
 * Handles the comment button for one MyTitleAdapter row. It opens the item's detail screen with a
 * flag asking it to start commenting. The item's content value picks the screen: "3" passes the
 * NewsItem to DetailsActivity, "1" converts it to an AlarmItem for AlarmDetailsActivity, and any
 * other value does nothing. The adapter's context starts the activity.
 */
package com.dralatro.explore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.ui.AlarmDetailsActivity;
import com.dralatro.explore.ui.DetailsActivity;
import com.dralatro.explore.util.MediaConverter;

class MyTitleCommentClickListener implements View.OnClickListener {
    final MyTitleAdapter adapter;
    /**
     * Fixed when the listener is created, so it must still point at the same item in dataList when
     * the click arrives.
     */
    final int position;

    MyTitleCommentClickListener(MyTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NewsItem item = this.adapter.dataList.get(this.position);
        // getContent is called without a null check, so every item in dataList needs a content
        // value.
        if (item.getContent().equals("3")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The item is fetched from dataList again here and is the same object as item above.
            bundle.putSerializable("news", this.adapter.dataList.get(this.position));
            intent.putExtras(bundle);
            intent.setClass(this.adapter.context, DetailsActivity.class);
            intent.putExtra("IS_TO_COMMENT", true);
            this.adapter.context.startActivity(intent);
        } else if (item.getContent().equals("1")) {
            AlarmItem alarmItem = MediaConverter.toAlarmItem(item);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ALARM_ITEM", alarmItem);
            intent.putExtras(bundle);
            // The flag key differs by branch: IS_TO_COMMENT for news, START_COMMENT for alarm
            // items.
            intent.putExtra("START_COMMENT", true);
            intent.setClass(this.adapter.context, AlarmDetailsActivity.class);
            this.adapter.context.startActivity(intent);
        }
    }
}
