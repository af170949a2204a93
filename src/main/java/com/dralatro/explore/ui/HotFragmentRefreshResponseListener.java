/*
 * Parses the page-1 response of a pull-down reload and appends each "info" entry to the fragment's
 * list, which reloadHotNews cleared before sending the request. After refreshing the adapter, it
 * schedules HotFragmentResponseRefreshStopper to end the refresh indicator two seconds later, but
 * only while the loading flag is set.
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

final class HotFragmentRefreshResponseListener implements com.android.volley.Response.Listener {
    final HotFragment fragment;
    final ProgressDialog dialog;

    HotFragmentRefreshResponseListener(HotFragment hotFragment,
            ProgressDialog progressDialog) {
        this.fragment = hotFragment;
        this.dialog = progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        final JSONObject jsonBean = (JSONObject) response;
        // The dialog is cancelled first, so it closes even when the JSON below cannot be parsed.
        dialog.cancel();
        Log.i("abc", jsonBean.toString());
        try {
            // A missing errormsg reads as "", so only that exact text, in any case, shows the
            // location toast; the items are still read afterwards.
            if (jsonBean.optString("errormsg").equalsIgnoreCase(
                    "location is null!")) {
                Toast.makeText(fragment.getActivity(), "对不起,无法获取到您的位置",
                        Toast.LENGTH_LONG).show();
            }
            Log.i("NewsFragment", jsonBean.toString());
            // A missing or non-array "info" throws into the catch and leaves the list empty after
            // the reload.
            JSONArray jsonArray = jsonBean.getJSONArray("info");
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                NewsItem news = new NewsItem();
                // The key-to-setter mapping matches the other hot and nearby readers, e.g. "id"
                // into title and "uid" into date.
                news.setLikeCount(jsonObject.optString("avatar"));
                news.setCommentCount(jsonObject.optString("publisher"));
                news.setShareUrl(jsonObject.optString("publishtime"));
                // unescapeJava turns Java escape sequences in the content text, such as
                // backslash-n, into real characters.
                news.setCoverUrl(StringEscapeUtils.unescapeJava(jsonObject.optString("content")));
                news.setVideoUrl(jsonObject.optString("beliked"));
                news.setType(jsonObject.optString("comments"));
                // hot subjects carry no distance
                news.setSubtitle(null);
                news.setContent(jsonObject.optString("newstype"));
                news.setTitle(jsonObject.optString("id"));
                news.setDate(jsonObject.optString("uid"));
                // A missing "filename" array leaves the item without images; the loop goes on
                // with the next entry.
                JSONArray imgList = jsonObject.optJSONArray("filename");
                // String.valueOf logs "null" when the array is absent, where calling toString on
                // it would throw.
                Log.i("abc", String.valueOf(imgList));
                if (imgList != null) {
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
                // After the loop, selectedNews holds the last parsed item.
                fragment.selectedNews = news;
                fragment.newsList.add(news);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The adapter is notified outside the try, so it updates even when parsing stopped early.
        fragment.adapter.notifyDataSetChanged();
        if (fragment.loading) {
            Handler handler = new Handler();
            handler.postDelayed(new HotFragmentResponseRefreshStopper(this), 2000L);
        }
    }
}
