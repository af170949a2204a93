/*
 * Opens ImagePagerActivity when a thumbnail in a post's image grid is tapped. It hands over the
 * post's whole image URL array under "URI" and the tapped index under "POS", so paging can start
 * at that picture.
 */
package com.dralatro.explore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.ui.ImagePagerActivity;

    final class ImageGridClickListener implements AdapterView.OnItemClickListener
    {
        final MyTitleAdapter adapter;
        final NewsItem item;

        ImageGridClickListener(final MyTitleAdapter a, final NewsItem i)
        {
            adapter = a;
            item = i;
        }

        @Override
        public final void onItemClick(final AdapterView<?> parent, final View view,
                                      final int position, final long id)
        {
            final Intent intent = new Intent();
            intent.putExtra("URI", item.getImages());
            intent.putExtra("POS", position);
            intent.setClass(adapter.context, ImagePagerActivity.class);
            // The adapter's context must be an Activity, because it is cast here for the
            // transition call; any other context throws ClassCastException before the launch.
            final Activity activity = (Activity) adapter.context;
            adapter.context.startActivity(intent);
            // Called right after startActivity so the fade pair replaces the default animation for
            // this launch.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
