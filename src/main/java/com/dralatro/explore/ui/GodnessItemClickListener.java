/*
 * Opens DetailsActivity for a tapped row in GodnessActivity. The tapped NewsItem is stored in
 * selectedItem and its position in the static GodnessActivity.currentPosition. The item is then
 * sent as the serializable "news" extra through startActivityForResult with request code 1111.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;

final class GodnessItemClickListener implements AdapterView.OnItemClickListener {
    final GodnessActivity activity;

    GodnessItemClickListener(final GodnessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int currentPosition, final long n) {
        this.activity.selectedItem = (NewsItem)adapterView.getAdapter().getItem(currentPosition);
        // The field is static, so it is shared across every GodnessActivity instance and keeps the
        // last tapped position.
        GodnessActivity.currentPosition = currentPosition;
        final Bundle extras = new Bundle();
        extras.putSerializable("news", this.activity.selectedItem);
        final Intent intent = new Intent();
        intent.setClass(this.activity, DetailsActivity.class);
        intent.putExtras(extras);
        this.activity.startActivityForResult(intent, 1111);
    }
}
