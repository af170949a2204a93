/*
 * Toggles the like on one MyTitleAdapter row. The item's praised flag decides the request: a
 * praised item gets reduceNewsPraise, otherwise addNewsPraise, each with the item's title as id
 * and content as newstype. This listener changes no item or view state itself; that is left to the
 * Volley listeners created with it.
 */
package com.dralatro.explore.fragment;

import android.util.Log;
import android.view.View;

import com.dralatro.net.ServerConfig;

class MyTitleLikeClickListener implements View.OnClickListener {
    final MyTitleAdapter adapter;
    final int position;

    MyTitleLikeClickListener(MyTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.dataList.get(this.position).isPraised()) {
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest((((ServerConfig.BASE_URL+"/CurriculumPro/DiscoveryPage?action=reduceNewsPraise&id=")+this.adapter.dataList.get(this.position).getTitle())+"&newstype=")+this.adapter.dataList.get(this.position).getContent(), null, new UnlikeSuccessListener(this), new UnlikeErrorListener(this));
            this.adapter.requestQueue.add(request);
        } else if (!this.adapter.dataList.get(this.position).isPraised()) {
            // The logged text means "like".
            Log.i("abc", "点赞");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest((((ServerConfig.BASE_URL+"/CurriculumPro/DiscoveryPage?action=addNewsPraise&id=")+this.adapter.dataList.get(this.position).getTitle())+"&newstype=")+this.adapter.dataList.get(this.position).getContent(), null, new LikeSuccessListener(this), new LikeErrorListener(this));
            this.adapter.requestQueue.add(request);
        }
    }
}
