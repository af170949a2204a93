/*
 * Handles the send button of CommentActivity. It shows a modal spinner and, if the text box is
 * non-empty, builds a GET URL for the comment action. It then queues a JSON request whose success
 * and error listeners both receive this listener and the dialog. With empty text it dismisses the
 * spinner and shows a toast instead.
 */
package com.dralatro.explore.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.dorvemex.biaoge.location.UserInfoStore;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CommentSendClickListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSendClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在发送中，请稍候......");
		progressDialog.show();
		// Only the content is URL-encoded. The id, publisher and receiver are placed into the
		// query as they are.
		if (!activity.commentEditText.getText().toString().isEmpty()) {
			Log.i("abc",activity.commentEditText.getText().toString());
			// Sends go through the app's shared request queue.
			RequestQueue mQueue = ApiClient.getRequestQueue();
			// The item's title and date hold the topic id and the publisher's uid, as filled in by
			// EatingActivity's parser.
			String newsId = activity.news.getTitle();
			String content = activity.commentEditText.getText().toString();
			try {
				content = URLEncoder.encode(content,"UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// The sender is the uid read from UserInfoStore.
			String publisher = UserInfoStore.readUserInfo().getUid();
			String receiver = activity.news.getDate();
			String url = ServerConfig.baseUrl
					+ "/CurriculumPro/DiscoveryPage?action=commetToSubject&id=" + newsId + "&content=" + content + "&publisher=" + publisher + "&receiver=" + receiver;
			JsonObjectRequest request = new JsonObjectRequest(url,null,new CommentSuccessListener(this,progressDialog),new CommentErrorListener(this,progressDialog));
			mQueue.add(request);	
		}else{
			Log.i("abc","no result");
			progressDialog.dismiss();
			Toast.makeText(activity, "请输入文字在发送...", Toast.LENGTH_LONG).show();
		}
	}
}
