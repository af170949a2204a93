package com.dralatro.explore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralatro.explore.adapter.CommentAdapter;
import com.dralatro.explore.model.NewsItem;
import com.dralatro.explore.model.UserInfo;
import com.dralatro.explore.util.TimeAgoFormatter;
import com.dralatro.expression.EditActivity;
import com.dralatro.expression.ExpressionSpanBuilder;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One topic (extra "news", a NewsItem): its publisher, text, pictures (a large one and a row of
 * thumbnails to pick it), likes and comments. Comments are written in EditActivity and sent to the
 * server; the like button toggles the like. "IS_TO_COMMENT" opens the editor at once. On leaving,
 * the changed item goes back under "news2" with result code 2222.
 */
public class DetailsActivity extends Activity implements View.OnClickListener {

	Context context;
	LayoutInflater inflater;
	/** The topic shown; news and newsItem are the same object. */
	NewsItem news;
	NewsItem newsItem;
	com.android.volley.RequestQueue requestQueue;
	ArrayList<UserInfo> commentList;
	CommentAdapter commentAdapter;
	ListView commentListView;
	/** "No comments yet" row, hidden once there is a comment. */
	View emptyView;
	/** "n条评论" above the comments. */
	TextView commentCountView;
	/** The count beside the comment button. */
	TextView commentNumView;
	/** uid of the user a comment answers; empty for a comment on the topic itself. */
	String replyTo = "";
	View headerView;
	View menuView;
	/** The large picture. */
	ImageView imageView;
	DisplayImageOptions displayOptions;
	/** The thumbnails under the large picture. */
	ImagePreviewAdapter indicator;
	ImageView likeIcon;
	TextView likeCountText;

	private RippleView returnButton;
	private RippleView menuButton;
	private GridView galleryView;
	private RelativeLayout likeButton;
	private RelativeLayout commentButton;
	/** The editor's draft, kept until it is sent. */
	private String commentContent = "";
	private final int resultCode = 2222;

	/**
	 * Appends the comments of a getTopicInfo reply ("commentInfo": reviewer, time, content,
	 * avatarurl) to commentList, in the slots CommentAdapter shows. A reply without
	 * "commentInfo" throws.
	 */
	static void access$4100(DetailsActivity activity, JSONObject object) throws JSONException {
		JSONArray jsonArray = object.getJSONArray("commentInfo");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			UserInfo comment = new UserInfo();
			comment.setUserName(jsonObject.optString("reviewer"));
			comment.setClassName(jsonObject.optString("time"));
			comment.setGrade(StringEscapeUtils.unescapeJava(jsonObject.optString("content")));
			comment.setSchoolName(jsonObject.optString("avatarurl"));
			activity.commentList.add(comment);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 21) {
			setTheme(android.R.style.Theme_Material_NoActionBar);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
		}
		setContentView(R.layout.activity_detail);

		context = this;
		inflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		news = (NewsItem) intent.getExtras().getSerializable("news");
		newsItem = news;
		requestQueue = ApiClient.getInstance(this).getRequestQueue();

		returnButton = (RippleView) findViewById(R.id.bt_return);
		menuButton = (RippleView) findViewById(R.id.bt_menu);
		menuView = menuButton;
		commentListView = (ListView) findViewById(R.id.list_comments);

		headerView = inflater.inflate(R.layout.item_topic_detail_header, null);
		ImageView avatarImage = (ImageView) headerView.findViewById(R.id.img_user_head);
		TextView nameText = (TextView) headerView.findViewById(R.id.txt_user_name);
		TextView timeText = (TextView) headerView.findViewById(R.id.text_time);
		TextView contentText = (TextView) headerView.findViewById(R.id.text_zhengwen);
		imageView = (ImageView) headerView.findViewById(R.id.iv_big_image);
		galleryView = (GridView) headerView.findViewById(R.id.gv_gallery);
		likeButton = (RelativeLayout) headerView.findViewById(R.id.bt_beliked);
		likeIcon = (ImageView) headerView.findViewById(R.id.ic_like);
		likeCountText = (TextView) headerView.findViewById(R.id.txt_like);
		commentButton = (RelativeLayout) headerView.findViewById(R.id.bt_comment);
		commentNumView = (TextView) headerView.findViewById(R.id.txt_comment);
		commentCountView = (TextView) headerView.findViewById(R.id.txt_comments_bar);
		emptyView = headerView.findViewById(R.id.rl_noReply);

		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).build();

		// publisher, avatar, time and text, in the NewsItem slots the lists fill
		if (news.getCommentCount() != null && !news.getCommentCount().isEmpty()) {
			nameText.setText(news.getCommentCount());
		} else {
			nameText.setText("某同学");
		}
		if (news.getLikeCount() != null && !news.getLikeCount().isEmpty()) {
			ImageLoader.getInstance().displayImage(news.getLikeCount(), avatarImage, displayOptions);
		} else {
			avatarImage.setImageResource(R.drawable.ic_avater);
		}
		if (news.getShareUrl() != null) {
			try {
				timeText.setText(TimeAgoFormatter.formatRelativeTime(news.getShareUrl()));
			} catch (ParseException e) {
				Log.i("abc", "时间异常");
				timeText.setText(news.getShareUrl());
			}
		}
		if (news.getCoverUrl() != null && !news.getCoverUrl().isEmpty()) {
			contentText.setText(ExpressionSpanBuilder.toEmojiText(context, news.getCoverUrl(), "f0[0-9]{2}|f10[0-7]"));
		} else {
			contentText.setText("分享图片");
		}
		likeCountText.setText(news.getVideoUrl() != null ? news.getVideoUrl() : "0");
		likeIcon.setImageResource(news.isPraised() ? R.drawable.ic_like_on : R.drawable.ic_like);
		String comments = news.getType() != null ? news.getType() : "0";
		commentNumView.setText(comments);
		commentCountView.setText(comments + "条评论");

		// the pictures: the first one large, all of them as thumbnails that pick the large one
		String[] images = news.getImages();
		if (images != null && images.length > 0 && images[0] != null && !images[0].isEmpty()) {
			ImageLoader.getInstance().displayImage(images[0], imageView, displayOptions);
			indicator = new ImagePreviewAdapter(images, context, inflater);
			galleryView.setAdapter(indicator);
			galleryView.setOnItemClickListener(new GalleryItemClickListener(this));
			imageView.setOnLongClickListener(new ImageLongClickListener(this));
			if (images.length == 1) {
				galleryView.setVisibility(View.GONE);
			}
		} else {
			imageView.setVisibility(View.GONE);
			galleryView.setVisibility(View.GONE);
		}

		commentList = new ArrayList<UserInfo>();
		commentAdapter = new CommentAdapter(commentList, inflater, context);
		// the header goes in before the adapter
		commentListView.addHeaderView(headerView);
		commentListView.setAdapter(commentAdapter);

		returnButton.setOnRippleCompleteListener(new ReturnResultListener(this));
		menuButton.setOnRippleCompleteListener(new PopupMenuRippleListener(this));
		likeButton.setOnClickListener(new LikeClickListener(this));
		commentButton.setOnClickListener(this);
		emptyView.setOnClickListener(this);

		loadComments();

		if (intent.getBooleanExtra("IS_TO_COMMENT", false)) {
			showCommentEditor();
		}
	}

	/**
	 * Asks the server for the topic's comments; CommentsLoadListener fills the list.
	 */
	final void loadComments() {
		String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=getTopicInfo&topicid=" + news.getTitle();
		requestQueue.add(new JsonObjectRequest(url, null, new CommentsLoadListener(this), new DetailsIgnoreErrorListener(this)));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bt_comment || view.getId() == R.id.rl_noReply) {
			showCommentEditor();
		}
	}

	/**
	 * Opens the comment editor with the draft, or, when nobody is logged in, offers the login
	 * screen instead.
	 */
	final void showCommentEditor() {
		if (SuperScheduleApplication.getInstance().startYear == 0) {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			dialog.getWindow().setContentView(R.layout.dialog_explore);
			TextView title = (TextView) dialog.getWindow().findViewById(R.id.txt_title);
			title.setText("还没有登录，是否先进行登录？");
			dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new DetailsLoginCancelListener(dialog));
			dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new DetailsLoginConfirmListener(this, dialog));
		} else {
			Intent intent = new Intent(this, EditActivity.class);
			intent.putExtra("COMMENT_CONTENT", commentContent);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2339: the editor was left, keep the draft; 2340: send it
		if (resultCode == 2339) {
			commentContent = data.getStringExtra("COMMENT_CONTENT");
		}
		if (resultCode == 2340) {
			commentContent = data.getStringExtra("COMMENT_CONTENT");
			sendComment(commentContent);
		}
	}

	/**
	 * Sends the comment (commetToSubject: topic id, the text URL-encoded, the writer's uid and the
	 * uid it answers: replyTo, or the topic's publisher).
	 */
	private void sendComment(String content) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage("正在发送中，请稍候......");
		dialog.show();
		String receiver = (replyTo != null && !replyTo.isEmpty()) ? replyTo : news.getDate();
		String url = ServerConfig.baseUrl + "/CurriculumPro/DiscoveryPage?action=commetToSubject&id=" + news.getTitle()
				+ "&content=" + android.net.Uri.encode(content) + "&publisher=" + UserInfoStore.readUserInfo().getUid()
				+ "&receiver=" + receiver;
		commentContent = "";
		requestQueue.add(new JsonObjectRequest(url, null, new CommentPostListener(this, dialog), new CommentSendErrorListener(this, dialog)));
	}

	/**
	 * Hands the item, with its new like and comment counts, back to the list that opened this
	 * screen.
	 */
	final void returnResult() {
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putSerializable("news2", news);
		intent.putExtras(extras);
		setResult(resultCode, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		returnResult();
	}
}
