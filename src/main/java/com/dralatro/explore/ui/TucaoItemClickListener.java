/*
 * Opens DetailsActivity for a tapped Tucao row. It reads the item from the adapter, records it in
 * selectedNews and its position in the static editingPosition, and passes it serialized under
 * "news". The result returns with request code 1111.
 */
package com.dralatro.explore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;

final class TucaoItemClickListener implements AdapterView.OnItemClickListener {
    final TucaoActivity activity;

    TucaoItemClickListener(TucaoActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsItem item = (NewsItem) parent.getAdapter().getItem(position);
        this.activity.selectedNews = item;
        // editingPosition is static, so one value is shared by every TucaoActivity instance.
        TucaoActivity.editingPosition = position;
        Bundle extras = new Bundle();
        extras.putSerializable("news", item);
        Intent intent = new Intent();
        intent.setClass(this.activity, DetailsActivity.class);
        intent.putExtras(extras);
        this.activity.startActivityForResult(intent, 1111);
    }
}
