package com.dralatro.explore.ui;

import android.view.View;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.net.ServerConfig;

/**
 * Like button of DetailsActivity: a liked topic is unliked (reduceSubjectPraise), any other is
 * liked (addSubjectPraise). The icon and the count change when the server answers.
 */
final class LikeClickListener implements View.OnClickListener {
	final DetailsActivity activity;

	LikeClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.newsItem.isPraised()) {
			String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=reduceSubjectPraise&id=" + activity.newsItem.getTitle();
			activity.requestQueue.add(new JsonObjectRequest(url, null, new UnlikeSuccessListener(this), new UnlikeErrorListener(this)));
		} else {
			String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=addSubjectPraise&id=" + activity.newsItem.getTitle();
			activity.requestQueue.add(new JsonObjectRequest(url, null, new LikeSuccessListener(this), new ErrorToastListener(this)));
		}
	}
}
