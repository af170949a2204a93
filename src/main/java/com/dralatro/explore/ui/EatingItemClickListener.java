/*
 * Opens DetailsActivity for a tapped row in EatingActivity. The tapped NewsItem is stored on the
 * activity and its position in the static EatingActivity.selectedIndex. The item is then sent as
 * the serializable "news" extra through startActivityForResult with request code 1111.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;

final class EatingItemClickListener implements AdapterView.OnItemClickListener {
    final EatingActivity activity;

    EatingItemClickListener(final EatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int selectedIndex, final long n) {
        this.activity.selectedNews = (NewsItem)adapterView.getAdapter().getItem(selectedIndex);
        // The field is static, so it is shared across every EatingActivity instance and holds the
        // last tapped position.
        EatingActivity.selectedIndex = selectedIndex;
        final Bundle extras = new Bundle();
        extras.putSerializable("news", this.activity.selectedNews);
        final Intent intent = new Intent();
        intent.setClass(this.activity, DetailsActivity.class);
        intent.putExtras(extras);
        this.activity.startActivityForResult(intent, 1111);
    }
}
