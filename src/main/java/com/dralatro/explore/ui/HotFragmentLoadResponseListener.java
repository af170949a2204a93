/*
 * Parses a load-more response for hot subjects and appends each entry of its "info" array to the
 * fragment's list as a NewsItem, after the items already shown. It then refreshes the adapter and,
 * while hasMore is set, schedules HotFragmentLoadResponseStopper to end the pull-up indicator two
 * seconds later.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.net.ServerConfig;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class HotFragmentLoadResponseListener implements com.android.volley.Response.Listener {
    final HotFragment fragment;
    final ProgressDialog dialog;

    HotFragmentLoadResponseListener(HotFragment arg2,
            ProgressDialog progressDialog) {
        this.fragment = arg2;
        this.dialog = progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject jsonBean = (JSONObject) response;
        // The dialog is cancelled before parsing, so it closes even when the parsing below fails.
        dialog.cancel();
        Log.i("abc", jsonBean.toString());
        try {
            // optString gives "" for a missing key, so this check cannot throw; the location toast
            // is shown, but parsing carries on.
            if (jsonBean.optString("errormsg").equalsIgnoreCase(
                    "location is null!")) {
                Toast.makeText(fragment.getActivity(), "对不起,无法获取到您的位置", Toast.LENGTH_LONG).show();
            }
            Log.i("NewsFragment", jsonBean.toString());
            // getJSONArray throws when "info" is missing or not an array, and the catch then skips
            // every item; a failure partway through keeps the items already added.
            JSONArray jsonArray = jsonBean.getJSONArray("info");
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                NewsItem news = new NewsItem();
                // Server keys go into setters with other names, e.g. "avatar" into likeCount and
                // "comments" into type, which the 2210 result handler parses as a count; the other
                // response listeners use the same mapping, so change them together.
                news.setLikeCount(jsonObject.optString("avatar"));
                news.setCommentCount(jsonObject.optString("publisher"));
                news.setShareUrl(jsonObject.optString("publishtime"));
                // The content text is passed through Java-style unescaping, so escape sequences
                // such as backslash-n become real characters.
                news.setCoverUrl(StringEscapeUtils.unescapeJava(jsonObject.optString("content")));
                news.setVideoUrl(jsonObject.optString("beliked"));
                news.setType(jsonObject.optString("comments"));
                // hot subjects carry no distance
                news.setSubtitle(null);
                news.setContent(jsonObject.optString("newstype"));
                news.setTitle(jsonObject.optString("id"));
                news.setDate(jsonObject.optString("uid"));
                // A missing "filename" array leaves the item without images.
                JSONArray imgList = jsonObject.optJSONArray("filename");
                if (imgList != null) {
                    Log.i("abc", imgList.toString());
                    Log.i("abc", "imgList is not empty");
                    // The array keeps the server's length, and an empty name leaves null at its
                    // index, e.g. ["a.jpg", ""] gives [serverRoot + "a.jpg", null].
                    String[] imgarr = new String[imgList.length()];
                    for (int i = 0; i < imgList.length(); i++) {
                        if (!imgList.get(i).toString().isEmpty()) {
                            imgarr[i] = ServerConfig.serverRoot
                                    + imgList.get(i).toString();
                        }
                    }
                    news.setImages(imgarr);
                }
                // It is overwritten on every entry, so after the loop selectedNews holds the last
                // parsed item.
                fragment.selectedNews = news;
                fragment.newsList.add(news);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This runs outside the try, so the list view updates even after a parse error.
        fragment.adapter.notifyDataSetChanged();
        if (fragment.hasMore) {

            Handler handler = new Handler();
            handler.postDelayed(new HotFragmentLoadResponseStopper(this), 2000L);
        }
    }
}
