/*
 * Success callback for loading comments on DetailsActivity. The JSON is passed to
 * DetailsActivity.access$4100. The adapter is then notified, and the size of commentList is
 * written into the news item's type and both count views.
 */
package com.dralatro.explore.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentsLoadListener implements Response.Listener {
    final DetailsActivity activity;

    CommentsLoadListener(final DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        Log.i("abc", jsonObject.toString());
        try {
            DetailsActivity.access$4100(this.activity, jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Unlike in CommentReloadListener, these steps sit after the try, so they run even when
        // access$4100 throws a JSONException.
        this.activity.commentAdapter.notifyDataSetChanged();
        if (this.activity.commentList.size() > 0) {
            this.activity.emptyView.setVisibility(View.GONE);
        }
        final int size = this.activity.commentList.size();
        this.activity.news.setType(size + "");
        this.activity.commentCountView.setText(size + "\u6761\u8bc4\u8bba");
        this.activity.commentNumView.setText(size + "");
        this.activity.news.setType(size + "");
    }
}
