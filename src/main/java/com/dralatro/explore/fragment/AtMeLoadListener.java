/*
 * Parses the reply list requested in AtMeFragment.onCreateView and fills the fragment's news and
 * replies lists, then notifies the adapter. Each element of the "info" array holds a "newsinfo"
 * object, which becomes a NewsItem, and a "repllyinfo" object, which becomes the SubjectItem shown
 * in the row. All parsing sits in one try block, so an error stops the loop with only the entries
 * read so far, and the adapter is notified either way.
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
 * Fills both lists anew with one NewsItem and one SubjectItem per info entry, keeping them
 * index-aligned.
 */
final class AtMeLoadListener implements com.android.volley.Response.Listener {
    final AtMeFragment fragment;

    AtMeLoadListener(AtMeFragment atMeFragment) {
        this.fragment = atMeFragment;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject jsonObject = (JSONObject)object;
        try {
            Log.i("AT_ME", jsonObject.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("info");
            // onCreateView and onResume both ask, so each reply replaces the lists
            this.fragment.news.clear();
            this.fragment.replies.clear();
            int i;
            for(i = 0; i < jsonArray.length(); ++i) {
                JSONObject infoObj = jsonArray.getJSONObject(i);
                JSONObject newsInfo = infoObj.getJSONObject("newsinfo");
                NewsItem newsItem = new NewsItem();
                // Server fields go into setters with unrelated names: uid into date, id into
                // title, and the like count "beliked" into videoUrl. Other code reads them back
                // under these names, for example getTitle as the id and videoUrl as the count.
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

                // A missing fileurl or imgList leaves the entry without images.
                JSONObject fileUrlObj = newsInfo.optJSONObject("fileurl");
                JSONArray fileUrl = fileUrlObj == null ? null : fileUrlObj.optJSONArray("imgList");
                if(fileUrl != null) {
                    // The array is sized to imgList, and entries with an empty img_url stay null,
                    // so slots keep their imgList index. For example, three entries with an empty
                    // middle one give BASE_URL plus the first URL, null, and BASE_URL plus the
                    // third.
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

                // The reply object is read before the NewsItem is added. If it is missing, the
                // exception fires before either list grows, so the lists stay aligned.
                JSONObject repllyinfo = infoObj.getJSONObject("repllyinfo");
                this.fragment.news.add(newsItem);


                SubjectItem reply = new SubjectItem();
                reply.setImageUrl(repllyinfo.optString("replyer"));
                reply.setSummary(repllyinfo.optString("time"));
                // The row's content text reuses the description that was already unescaped above.
                reply.setDate(newsItem.getCoverUrl());
                reply.setLinkUrl(repllyinfo.optString("content"));
                reply.setTitle(repllyinfo.optString("replyavatar"));
                this.fragment.replies.add(reply);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block as well as after a caught exception, so a partial list is still
        // shown.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
