package com.dralatro.explore.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.dorvemex.biaoge.R;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the tapped thumbnail in the large image view and moves the selection marker.
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final DetailsActivity activity;

    GalleryItemClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getImages(), so the gallery must list the images in the same order.
        ImageLoader.getInstance().displayImage(activity.newsItem.getImages()[position],
                activity.imageView, activity.displayOptions);
        activity.indicator.setSelectedPosition(position);
        // Only attached child views are walked. The child showing adapter item position shows its
        // marker; all others hide it.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = (ImageView)parent.getChildAt(i).findViewById(R.id.iv_selected);
            if (parent.getFirstVisiblePosition() + i == position) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
