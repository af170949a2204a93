/*
 * Volley success callback for sending a comment. It first cancels the progress dialog, then reads
 * "success" from the JSON reply, and only the exact string "true" counts as success. On success it
 * shows a toast, returns the activity's news item under "NEWS" with result code 2210, and finishes
 * the activity.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONObject;

final class CommentSuccessListener implements com.android.volley.Response.Listener {

    final CommentSendClickListener outer;
    final ProgressDialog progressDialog;

    CommentSuccessListener(CommentSendClickListener outer,
                                  ProgressDialog progressDialog) {
        this.outer = outer;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        progressDialog.cancel();
        String success = response.optString("success");
        // Any other value leaves the screen open and shows no message. This includes a missing
        // key, for which optString gives an empty string.
        if(success.equals("true"))
        {
            Toast.makeText(outer.activity, "评论成功！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS", outer.activity.news);
            intent.putExtras(bundle);
            // TucaoActivity and UserTopicActivity both compare resultCode with 2210 to add one to
            // the matching item's comment count.
            outer.activity.setResult(2210, intent);
            outer.activity.finish();
        }
    }
}
