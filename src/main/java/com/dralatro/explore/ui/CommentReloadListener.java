/*
 * Success callback for the topic reload that CommentPostListener queues after a comment is posted.
 * It logs the JSON and passes it to DetailsActivity.access$4100. It then notifies the adapter,
 * writes the size of commentList into the news item's type and both count views, and resets
 * replyTo to an empty string.
 */
package com.dralatro.explore.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentReloadListener implements Response.Listener {
    final CommentPostListener parent;

    CommentReloadListener(final CommentPostListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        Log.i("abc", jsonObject.toString());
        try {
            DetailsActivity.access$4100(this.parent.activity, jsonObject);
            this.parent.activity.commentAdapter.notifyDataSetChanged();
            final int size = this.parent.activity.commentList.size();
            this.parent.activity.news.setType(size + "");
            this.parent.activity.commentCountView.setText(size + "\u6761\u8bc4\u8bba");
            this.parent.activity.commentNumView.setText(size + "");
            this.parent.activity.news.setType(size + "");
            this.parent.activity.replyTo = "";
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // This check sits outside the try, so the empty view is hidden whenever the list holds
        // items, even if a JSONException was thrown above.
        if (this.parent.activity.commentList.size() > 0) {
            this.parent.activity.emptyView.setVisibility(View.GONE);
        }
    }
}
