/*
 * Opens ImagePagerActivity when a news post's grid cell is tapped. It passes the post's
 * getFirstImage() array as "URI" and the tapped cell's index as "POS", then swaps the default
 * activity transition for a fade.
 */
package com.dralatro.explore.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.ui.ImagePagerActivity;

final class NewsImageClickListener implements AdapterView.OnItemClickListener
{
    final NearbyNewsAdapter adapter;
    final NewsItem news;

    
    NewsImageClickListener(NearbyNewsAdapter adapter, NewsItem news){
    	this.adapter = adapter;
    	this.news = news;
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        //内容页面传入图片路径，图片index  
        intent.putExtra("URI", news.getFirstImage());
        // POS is the grid position, which is also an index into the URI array because
        // GridImageAdapter maps position n straight to files[n].
        intent.putExtra("POS", position);
        intent.setClass(adapter.context, ImagePagerActivity.class);
        Log.i("devlog","执行了vh.gv_images.setOnItemClickListener");
        adapter.context.startActivity(intent);
        // Called right after startActivity so the fade applies to that activity switch.
        adapter.activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}
