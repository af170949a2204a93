/*
 * Opens ImagePagerActivity for a tapped topic grid cell. It passes the post's getImages() array as
 * "URI" and the cell position as "POS", then swaps the default transition for a fade.
 */
package com.dralatro.explore.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.ui.ImagePagerActivity;

final class TopicImageClickListener implements AdapterView.OnItemClickListener
{
    final TopicAdapter adapter;
    final NewsItem news;

    
    TopicImageClickListener(TopicAdapter adapter, NewsItem news){
    	this.adapter = adapter;
    	this.news = news;
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        
        intent.putExtra("URI", news.getImages());
        // POS indexes the same array the grid shows, since GridImageAdapter maps position n to
        // files[n].
        intent.putExtra("POS", position);
        intent.setClass(adapter.context, ImagePagerActivity.class);
        adapter.context.startActivity(intent);
        // Called right after startActivity so the fade applies to this activity switch.
        adapter.activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}
