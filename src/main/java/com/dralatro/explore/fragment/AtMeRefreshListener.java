/*
 * Handles the reply to the request AtMeFragment.onResume sends. It clears the fragment's news and
 * replies lists and rebuilds them from the "info" array: one NewsItem from each "newsinfo" object
 * and one SubjectItem from each "repllyinfo" object. It then notifies the adapter that
 * fragment.adapter holds at that moment, which is the one onResume installed.
 */
package com.dralatro.explore.fragment;

import android.util.Log;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.model.SubjectItem;
import com.dralatro.net.ServerConfig;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Same parsing as the first load, which replaces what the lists held.
 */
final class AtMeRefreshListener implements com.android.volley.Response.Listener {
    final AtMeFragment fragment;

    AtMeRefreshListener(AtMeFragment atMeFragment) {
        this.fragment = atMeFragment;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject)object;
        try {
            Log.i("AT_ME", jsonObject.toString());
            // A missing "info" array throws before the clear calls, leaving the lists as onResume
            // left them, which is empty.
            JSONArray jsonArray = jsonObject.getJSONArray("info");
            this.fragment.news.clear();
            this.fragment.replies.clear();
            int i;
            for(i = 0; i < jsonArray.length(); ++i) {
                JSONObject infoObj = jsonArray.getJSONObject(i);
                JSONObject newsInfo = infoObj.getJSONObject("newsinfo");
                NewsItem newsItem = new NewsItem();
                // Uses the same field-to-setter mapping as the first load, which the adapter,
                // click listener and like handling rely on.
                newsItem.setDate(newsInfo.optString("uid"));
                newsItem.setTitle(newsInfo.optString("id"));
                newsItem.setCommentCount(newsInfo.optString("username"));
                newsItem.setVideoUrl(newsInfo.optString("beliked"));
                newsItem.setShareUrl(newsInfo.optString("publishtime"));
                newsItem.setCoverUrl(StringEscapeUtils.unescapeJava(newsInfo.optString("description")));
                newsItem.setType(newsInfo.optString("comments"));
                newsItem.setContent(newsInfo.optString("newstype"));
                newsItem.setLikeCount(newsInfo.optString("avatarurl"));
                String[] imgUrl = null;

                // A missing fileurl or imgList leaves the item without images.
                JSONObject fileObj = newsInfo.optJSONObject("fileurl");
                JSONArray fileUrl = fileObj == null ? null : fileObj.optJSONArray("imgList");
                if(fileUrl != null) {
                    // Each slot matches its imgList index. A blank img_url leaves null in that
                    // slot rather than shifting the later URLs down.
                    imgUrl = new String[fileUrl.length()];
                    int j;
                    for(j = 0; j < fileUrl.length(); ++j) {
                        if((fileUrl.getJSONObject(j).optString("img_url") != null) &&
                                !(fileUrl.getJSONObject(j).optString("img_url").isEmpty())) {
                            imgUrl[j] = ServerConfig.BASE_URL + fileUrl.getJSONObject(j).optString("img_url");
                        }
                    }
                    newsItem.setImages(imgUrl);
                }

                // Read before news.add, so a missing reply object aborts the loop without leaving
                // a NewsItem that has no matching reply.
                JSONObject repllyinfo = infoObj.getJSONObject("repllyinfo");
                this.fragment.news.add(newsItem);


                SubjectItem reply = new SubjectItem();
                reply.setImageUrl(repllyinfo.optString("replyer"));
                reply.setSummary(repllyinfo.optString("time"));
                // The row shows the news description, already unescaped, as its content line.
                reply.setDate(newsItem.getCoverUrl());
                reply.setLinkUrl(repllyinfo.optString("content"));
                reply.setTitle(repllyinfo.optString("replyavatar"));
                this.fragment.replies.add(reply);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Called whether or not parsing threw, so the view always catches up with whatever the
        // lists now hold.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
