/*
 * Handles the server reply to a comment posted from DetailsActivity. It casts the reply to
 * JSONObject and closes the progress dialog. Only when the "success" field reads "true" does it
 * hide the empty view, show a toast, empty commentList and install a fresh CommentAdapter over it.
 * It then queues a topic reload whose success goes to CommentReloadListener and whose failure goes
 * to CommentPostErrorListener.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.net.ServerConfig;
import com.dralatro.explore.adapter.CommentAdapter;

import org.json.JSONObject;

final class CommentPostListener implements Response.Listener {
    final DetailsActivity activity;
    final ProgressDialog dialog;

    CommentPostListener(final DetailsActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(final Object o) {
        final JSONObject jsonObject = (JSONObject)o;
        this.dialog.cancel();
        // Any other value, including a missing field, skips the refresh, and only the dialog
        // closes.
        if (jsonObject.optString("success").equals("true")) {
            this.activity.emptyView.setVisibility(View.GONE);
            Toast.makeText(this.activity, "\u8bc4\u8bba\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
            // Clearing first means the reload starts from an empty list, and the new adapter wraps
            // that same list object.
            this.activity.commentList.clear();
            this.activity.commentAdapter = new CommentAdapter(this.activity.commentList, this.activity.inflater, this.activity.context);
            this.activity.commentListView.setAdapter(this.activity.commentAdapter);
            // reload the topic so the new comment shows up
            this.activity.requestQueue.add(new com.android.volley.toolbox.JsonObjectRequest(ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=getTopicInfo&topicid=" + this.activity.news.getTitle(), null, new CommentReloadListener(this), new CommentPostErrorListener(this)));
        }
    }
}
