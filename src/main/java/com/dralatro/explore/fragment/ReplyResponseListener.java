/*
 * Turns the reply-list response into model objects. For each entry in "info" it builds a NewsItem
 * from "newsinfo" and a SubjectItem from "repllyinfo", appends them to the fragment's newsList and
 * replyList, and then refreshes the adapter. Both models are filled through reused setters, as the
 * inline mapping comments record.
 */
package com.dralatro.explore.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.model.SubjectItem;
import com.dralatro.net.ServerConfig;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    final class ReplyResponseListener implements Response.Listener
    {
        final MyReplyFragment fragment;

        ReplyResponseListener(final MyReplyFragment f)
        {
            fragment = f;
        }

        @Override
        public final void onResponse(final Object response)
        {
            JSONObject infoObject;
            JSONArray infoArray;
            JSONObject newsInfo;
            NewsItem newsItem;
            JSONObject replyInfo;
            SubjectItem replyItem;

            // The request is a JsonObjectRequest, so Volley delivers a JSONObject and this cast
            // relies on that.
            infoObject = (JSONObject) response;
            Log.i("MyReply", infoObject.toString());
            try
            {
                // Any JSONException stops the whole loop, including a missing "info", "fileurl" or
                // "imgList". Entries added before it stay in the lists, and the adapter is
                // notified of them in the catch block.
                infoArray = infoObject.getJSONArray("info");
                for (int i = 0; i < infoArray.length(); i++)
                {
                    //新闻内容
                    newsInfo = infoArray.getJSONObject(i).getJSONObject("newsinfo");
                    // getJSONObject throws when "newsinfo" is missing, which ends the loop; the
                    // optString reads below return an empty string for missing keys instead.
                    newsItem = new NewsItem();
                    //id:title, newstype:content, uid:date, username:commentCount
                    //,publishtime:shareUrl, avatarurl:likeCount,
                    //description:coverUrl, beliked:videoUrl, comments:type
                    newsItem.setTitle(newsInfo.optString("id"));
                    newsItem.setContent(newsInfo.optString("newstype"));
                    newsItem.setDate(newsInfo.optString("uid"));
                    newsItem.setCommentCount(newsInfo.optString("username"));
                    newsItem.setShareUrl(newsInfo.optString("publishtime"));
                    newsItem.setLikeCount(newsInfo.optString("avatarurl"));
                    // unescapeJava turns escape sequences written in the description into real
                    // characters; for example, a backslash followed by n becomes a newline.
                    newsItem.setCoverUrl(StringEscapeUtils.unescapeJava(newsInfo.optString("description")));
                    newsItem.setVideoUrl(newsInfo.optString("beliked"));
                    newsItem.setType(newsInfo.optString("comments"));
                    JSONObject fileUrl = newsInfo.optJSONObject("fileurl");
                    Log.i("abc", String.valueOf(fileUrl));
                    // A missing or non-object "fileurl" gives null here rather than throwing, so
                    // the item just has no image list.
                    JSONArray imgList = fileUrl == null ? null : fileUrl.optJSONArray("imgList");
                    Log.i("abc", String.valueOf(imgList));
                    // The news item joins newsList only when it has an image list, while the reply
                    // below is added either way, so the two lists grow independently.
                    if (imgList != null)
                    {
                        Log.i("abc", "imgList is not empty");
                        // The array is sized to the whole list. Entries with an empty img_url stay
                        // null, and the others get ServerConfig.baseUrl prefixed; for example,
                        // "/a.jpg" becomes baseUrl + "/a.jpg".
                        String[] urls = new String[imgList.length()];
                        for (int j = 0; j < imgList.length(); j++)
                        {
                            if (imgList.getJSONObject(j).optString("img_url") != null && !imgList.getJSONObject(j).optString("img_url").isEmpty())
                                urls[j] = ServerConfig.baseUrl + imgList.getJSONObject(j).optString("img_url");
                        }
                        newsItem.setImages(urls);
                        fragment.newsList.add(newsItem);
                    }
                    //回复内容
                    replyInfo = infoArray.getJSONObject(i).getJSONObject("repllyinfo");
                    // A missing "repllyinfo" throws here, after this entry's news item may already
                    // have been added to newsList.
                    replyItem = new SubjectItem();
                    //publisher:imageUrl, publisheravatar:title, time:summary
                    //content:linkUrl, 新闻描述保存在replyItem的date内
                    replyItem.setImageUrl(replyInfo.optString("publisher"));
                    replyItem.setTitle(replyInfo.optString("publisheravatar"));
                    replyItem.setSummary(replyInfo.optString("time"));
                    replyItem.setLinkUrl(replyInfo.optString("content"));
                    replyItem.setDate(newsItem.getCoverUrl());
                    fragment.replyList.add(replyItem);
                }
                // One notification after the loop redraws the list with all the new rows.
                fragment.adapter.notifyDataSetChanged();
            } catch (JSONException jsone)
            {
                Log.i("abc", "JSON转换失败");
                fragment.adapter.notifyDataSetChanged();
                Log.e("MyReply", jsone.getLocalizedMessage());
            }
        }
    }
