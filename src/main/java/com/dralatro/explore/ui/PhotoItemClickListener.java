/*
 * Opens DetailsActivity for a tapped item in PhotoActivity's list, passing the NewsItem under key
 * "news" with request code 1111. Before launching, it stores the item in the activity's
 * selectedNews and the position in the static PhotoActivity.selectedPosition.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoActivity activity;

    PhotoItemClickListener(PhotoActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem selectedNews = (NewsItem) parent
                .getAdapter().getItem(position);
        activity.selectedNews = selectedNews;
        PhotoActivity.selectedPosition = position;
        Bundle b = new Bundle();
        b.putSerializable("news", selectedNews);
        Intent a = new Intent();
        a.setClass(activity, DetailsActivity.class);
        a.putExtras(b);
        activity.startActivityForResult(a, 1111);
    }
}
