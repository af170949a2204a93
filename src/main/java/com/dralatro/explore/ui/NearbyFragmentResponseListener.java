/*
 * Parses the first nearby-news response and appends every "info" entry to the fragment's list as a
 * NewsItem, then refreshes the adapter. Unlike the hot-subject readers, it keeps the server's
 * "distance" value, storing it in the subtitle field. It schedules no delayed stop, since
 * onCreateView starts no swipe indicator.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.dralatro.explore.model.NewsItem;
import com.dralatro.net.ServerConfig;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class NearbyFragmentResponseListener implements com.android.volley.Response.Listener {
    final NearbyFragment fragment;
    final ProgressDialog dialog;

    NearbyFragmentResponseListener(NearbyFragment nearbyFragment,
            ProgressDialog progressDialog) {
        this.fragment = nearbyFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject jsonBean = (JSONObject) response;
        // The dialog is cancelled before parsing, so it closes even if the JSON is malformed.
        dialog.cancel();
        try {
            // A missing errormsg reads as "", so only that exact text, in any case, shows the
            // location toast; parsing continues afterwards.
            if (jsonBean.optString("errormsg").equalsIgnoreCase(
                    "location is null!")) {
                Toast.makeText(fragment.getActivity(), "对不起,无法获取到您的位置", Toast.LENGTH_LONG).show();
            }
            Log.i("NewsFragment", jsonBean.toString());

            // A missing "info" array throws into the catch and leaves the list as it was.
            JSONArray jsonArray = jsonBean.getJSONArray("info");

            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);

                NewsItem news = new NewsItem();
                // Keys map onto setters with other names, e.g. "avatar" into likeCount and
                // "publisher" into commentCount, the same mapping the hot-subject listeners use.
                news.setLikeCount(jsonObject.optString("avatar"));
                news.setCommentCount(jsonObject.optString("publisher"));
                news.setShareUrl(jsonObject.optString("publishtime"));
                news.setCoverUrl(StringEscapeUtils.unescapeJava(jsonObject
                        .optString("content")));
                news.setVideoUrl(jsonObject.optString("beliked"));
                news.setType(jsonObject.optString("comments"));

                // optString stores "" here when the server sends no distance.
                news.setSubtitle(jsonObject.optString("distance"));
                news.setContent(jsonObject.optString("newstype"));
                news.setTitle(jsonObject.optString("id"));
                news.setDate(jsonObject.optString("uid"));

                // A missing "filename" array leaves the item without images.
                JSONArray imgList = jsonObject.optJSONArray("filename");
                if (imgList != null) {
                    Log.i("abc", imgList.toString());
                    Log.i("abc", "imgList is not empty");
                    // Empty names leave null slots, so indices follow the server array, e.g. ["",
                    // "b.jpg"] gives [null, serverRoot + "b.jpg"].
                    String[] imgarr = new String[imgList.length()];

                    for (int i = 0; i < imgList.length(); i++) {
                        if (!imgList.get(i).toString().isEmpty()) {
                            imgarr[i] = ServerConfig.serverRoot
                                    + imgList.get(i).toString();
                        }
                    }
                    news.setImages(imgarr);
                }
                // selectedNews ends the loop holding the last parsed item.
                fragment.selectedNews = news;
                fragment.newsList.add(news);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The adapter is notified outside the try, so the view updates even when parsing stopped
        // early.
        fragment.adapter.notifyDataSetChanged();
    }

}
