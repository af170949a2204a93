/*
 * Handles the reply to posting a comment. It closes the progress dialog and parses the body string
 * as JSON. When the success field equals "true" exactly, it hides the no-reply placeholder and
 * reloads the list through loadComments.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class AlarmDetailsCommentListener implements com.android.volley.Response.Listener {
    final AlarmDetailsActivity activity;
    final ProgressDialog dialog;

    AlarmDetailsCommentListener(AlarmDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String response = (String) obj;
        this.dialog.cancel();
        JSONObject jsonO;
        try {
            jsonO = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON is only logged, so the placeholder and the comment list keep
            // their current state.
            return;
        }
        // A missing success field gives an empty string from optString, which fails this
        // case-sensitive check.
        if (jsonO.optString("success").equals("true")) {
            this.activity.noReplyLayout.setVisibility(View.GONE);
            this.activity.loadComments();
        }
    }
}
