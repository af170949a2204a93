/*
 * Handles a comment list response for the alarm details screen. AlarmDetailsActivity.addComments
 * loads the JSON into comments, and the adapter is notified. The comment total then goes to the
 * bar, the count label and the item, and the draft commentContent is cleared.
 */
package com.dralatro.explore.ui;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class AlarmDetailsLoadListener implements com.android.volley.Response.Listener {
    final AlarmDetailsActivity activity;

    AlarmDetailsLoadListener(AlarmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        Log.i("abc", response.toString());
        try {
            AlarmDetailsActivity.addComments(this.activity, response);
            this.activity.commentAdapter.notifyDataSetChanged();
            // The placeholder is only ever hidden here, so an empty result leaves its visibility
            // as it was.
            if (this.activity.comments.size() > 0) {
                this.activity.noReplyLayout.setVisibility(View.GONE);
            }
            int commentCount = this.activity.comments.size();
            // One count feeds three places. For example, 5 gives "5条评论", "5" and comment count "5".
            this.activity.commentsBarText.setText(commentCount + "条评论");
            this.activity.commentCountText.setText(commentCount + "");
            this.activity.alarmItem.setCommentCount(commentCount + "");
            this.activity.commentContent = "";
        } catch (JSONException e) {
            // A JSONException skips every later step, so the counts and commentContent keep their
            // previous values.
            e.printStackTrace();
        }
    }
}
