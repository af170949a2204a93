/*
 * Turns a getMyIssues JSON reply into NewsItem objects, replaces the contents of
 * MyMessageFragment's news list with them, and then notifies the fragment's adapter. The list is
 * cleared before the success check, so a reply whose success field is not "true" leaves the list
 * empty. Each info entry's fields go into NewsItem setters whose names do not match the keys. For
 * example, id goes to setTitle and newstype goes to setContent, which ItemClickListener later
 * compares with "3" and "1".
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

final class ActivityResultResponseListener implements com.android.volley.Response.Listener
{
    final MyMessageFragment fragment;

    ActivityResultResponseListener(MyMessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response)
    {
        // The cast relies on the request being a JsonObjectRequest, because the raw Listener type
        // only hands over an Object.
        JSONObject jsonObject = (JSONObject) response;
        Log.i("abc", jsonObject.toString());
        try
        {
            // The list is cleared before anything is parsed, so a failed or malformed reply still
            // empties the visible list.
            fragment.news.clear();
            Log.i("MyTitle", jsonObject.toString());
            String success = jsonObject.optString("success");
            SuperScheduleApplication application = SuperScheduleApplication.getInstance();
            // userId is read once and used in the avatar path of every item.
            String userId = application.userId;
            if (success.equals("true"))
            {
                JSONArray jsonArray = jsonObject.getJSONArray("info");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // jsonObject is reused for each entry, so after the first pass it no longer
                    // holds the whole reply.
                    jsonObject = jsonArray.getJSONObject(i);
                    NewsItem item = new NewsItem();
                    item.setTitle(jsonObject.optString("id"));
                    item.setDate(jsonObject.optString("uid"));
                    item.setCommentCount(jsonObject.optString("publisher"));
                    item.setShareUrl(jsonObject.optString("publishtime"));
                    // setLikeCount gets a local path, userDir/userId/advater.png, which is built
                    // from the current user rather than from the entry.
                    item.setLikeCount(AppDirs.userDir + "/" + userId + "/advater.png");
                    // unescapeJava turns escape sequences in the text, such as \n, into the real
                    // characters.
                    item.setCoverUrl(StringEscapeUtils.unescapeJava(jsonObject.optString("content")));
                    item.setVideoUrl(jsonObject.optString("beliked"));
                    item.setType(jsonObject.optString("comments"));
                    item.setContent(jsonObject.optString("newstype"));
                    // A missing filename or imgList throws JSONException. Items already added
                    // stay, and the adapter is still notified.
                    JSONObject jsonImg = jsonObject.getJSONObject("filename");
                    Log.i("abc", jsonImg.toString());
                    JSONArray img = jsonImg.getJSONArray("imgList");
                    Log.i("abc", img.toString());
                    if(img != null)
                    {
                        // There is one slot per imgList entry, and entries with an empty img_url
                        // leave their slot null. For example, three entries with an empty middle
                        // one give [url, null, url].
                        String[] imgList = new String[img.length()];
                        for (int k = 0; k < img.length(); k++)
                        {
                            if(img.getJSONObject(k).optString("img_url")!=null
                                    &&!img.getJSONObject(k).optString("img_url").isEmpty())
                            {
                                // The stored URL is serverUrl followed by the relative img_url.
                                imgList[k] = ServerConfig.serverUrl + img.getJSONObject(k).optString("img_url");
                            }
                        }
                        item.setImages(imgList);
                    }
                    fragment.news.add(item);
                }
            }
            // This runs even when success is not "true", so the cleared list is redrawn empty.
            fragment.adapter.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            fragment.adapter.notifyDataSetChanged();
            Log.e("abc", e.getLocalizedMessage());
        }
    }
}
