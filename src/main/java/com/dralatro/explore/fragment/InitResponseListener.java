/*
 * Parses the getMyIssues reply for the first load in MyMessageFragment.onCreateView;
 * MyMessageFragment.parseResponse also calls it directly. It clears the fragment's news list,
 * refills it only when the success field reads "true", and always notifies the adapter afterwards.
 * Keys and setters do not line up by name: uid is stored through setDate, publisher through
 * setCommentCount, and newstype through setContent. The click handler later branches on that
 * newstype value.
 */
package com.dralatro.explore.fragment;

import android.util.Log;

import cn.dorvemex.biaoge.application.SuperScheduleApplication;

import com.dralatro.config.AppDirs;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.net.ServerConfig;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InitResponseListener implements com.android.volley.Response.Listener
{
    final MyMessageFragment fragment;

    InitResponseListener(MyMessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response)
    {
        // The raw Listener passes an Object, so this cast assumes the request was a
        // JsonObjectRequest.
        JSONObject jsonObject = (JSONObject) response;
        Log.i("abc", jsonObject.toString());
        try
        {
            // Clearing happens before the success check, so an unsuccessful reply leaves nothing
            // in the list.
            fragment.news.clear();
            Log.i("MyTitle", jsonObject.toString());
            String success = jsonObject.optString("success");
            SuperScheduleApplication application = SuperScheduleApplication.getInstance();
            // This is the logged-in user's id, shared by every item's avatar path below.
            String userId = application.userId;
            if (success.equals("true"))
            {
                JSONArray jsonArray = jsonObject.getJSONArray("info");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // The same variable is reassigned to each info entry in turn.
                    jsonObject = jsonArray.getJSONObject(i);
                    NewsItem item = new NewsItem();
                    item.setTitle(jsonObject.optString("id"));
                    item.setDate(jsonObject.optString("uid"));
                    item.setCommentCount(jsonObject.optString("publisher"));
                    item.setShareUrl(jsonObject.optString("publishtime"));
                    // The value is a path under AppDirs.userDir for the current user, not data
                    // from the entry, even though the setter is setLikeCount.
                    item.setLikeCount(AppDirs.userDir + "/" + userId + "/advater.png");
                    // The content text is Java-unescaped, so sequences like \t become actual
                    // characters.
                    item.setCoverUrl(StringEscapeUtils.unescapeJava(jsonObject.optString("content")));
                    item.setVideoUrl(jsonObject.optString("beliked"));
                    item.setType(jsonObject.optString("comments"));
                    item.setContent(jsonObject.optString("newstype"));
                    // A missing filename object or imgList throws JSONException. The items added
                    // so far stay, and the catch below still notifies the adapter.
                    JSONObject jsonImg = jsonObject.getJSONObject("filename");
                    Log.i("abc", jsonImg.toString());
                    JSONArray img = jsonImg.getJSONArray("imgList");
                    Log.i("abc", img.toString());
                    if(img != null)
                    {
                        // The array length follows imgList. A slot stays null when its img_url is
                        // empty, so two entries with an empty first one give [null, url].
                        String[] imgList = new String[img.length()];
                        for (int k = 0; k < img.length(); k++)
                        {
                            if(img.getJSONObject(k).optString("img_url")!=null
                                    &&!img.getJSONObject(k).optString("img_url").isEmpty())
                            {
                                // Each image URL is ServerConfig.serverUrl with img_url appended.
                                imgList[k] = ServerConfig.serverUrl + img.getJSONObject(k).optString("img_url");
                            }
                        }
                        item.setImages(imgList);
                    }
                    fragment.news.add(item);
                }
            }
            // The adapter is notified whether or not success was "true".
            fragment.adapter.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            fragment.adapter.notifyDataSetChanged();
            Log.e("abc", e.getLocalizedMessage());
        }
    }
}
