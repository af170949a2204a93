/*
 * Parses the first hot-subject response, requested in HotFragment.onCreateView, and appends each
 * "info" entry to the fragment's list as a NewsItem. It cancels the dialog and refreshes the
 * adapter, but schedules no delayed stop, since the initial load starts no swipe indicator.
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

final class HotFragmentResponseListener implements com.android.volley.Response.Listener {
    final HotFragment fragment;
    final ProgressDialog dialog;

    HotFragmentResponseListener(HotFragment hotFragment,
            ProgressDialog progressDialog) {
        this.fragment = hotFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject jsonBean = (JSONObject) response;
        // The dialog is cancelled before parsing, so it closes whatever the response holds.
        dialog.cancel();
        try {
            // With no errormsg, optString yields "" and the check fails quietly; a match only adds
            // a toast and does not stop parsing.
            if (jsonBean.optString("errormsg").equalsIgnoreCase(
                    "location is null!")) {
                Toast.makeText(fragment.getActivity(), "对不起,无法获取到您的位置", Toast.LENGTH_LONG).show();
            }
            Log.i("NewsFragment", jsonBean.toString());
            // If "info" is absent, getJSONArray throws, the catch logs the error, and the list
            // stays as the adapter already shows it.
            JSONArray jsonArray = jsonBean.getJSONArray("info");
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                NewsItem news = new NewsItem();
                // Keys map onto setters with other names, e.g. "newstype" into content, which the
                // item click listener compares with "3" and "1".
                news.setLikeCount(jsonObject.optString("avatar"));
                news.setCommentCount(jsonObject.optString("publisher"));
                news.setShareUrl(jsonObject.optString("publishtime"));
                // The content text is unescaped from Java-style escapes before it is stored.
                news.setCoverUrl(StringEscapeUtils.unescapeJava(jsonObject.optString("content")));
                news.setVideoUrl(jsonObject.optString("beliked"));
                news.setType(jsonObject.optString("comments"));
                // hot subjects carry no distance
                news.setSubtitle(null);
                news.setContent(jsonObject.optString("newstype"));
                news.setTitle(jsonObject.optString("id"));
                news.setDate(jsonObject.optString("uid"));
                // A missing "filename" array leaves imgList null, so the item is added without
                // images.
                JSONArray imgList = jsonObject.optJSONArray("filename");
                // String.valueOf is used because imgList may be null at this point.
                Log.i("abc", String.valueOf(imgList));
                if (imgList != null) {
                    Log.i("abc", "imgList is not empty");
                    // One slot per server entry; an empty name leaves its slot null, e.g.
                    // ["a.jpg", "", "c.jpg"] gives a null in the middle.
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

        // The adapter is notified even after a parse error, since this runs after the catch.
        fragment.adapter.notifyDataSetChanged();

    }

}
