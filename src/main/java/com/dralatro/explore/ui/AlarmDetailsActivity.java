/*
 * Shows one shared alarm item, passed in the launching intent, as a header above a comment
 * ListView: publisher, avatar, time, text, like and comment counts, cover image and a video
 * player. onCreate fills the header from the item and wires the clicks, then loadComments queues a
 * Volley request whose listener gets this activity; addComments parses a "commentInfo" array into
 * the comments list that CommentAdapter shows. Writing a comment goes through showCommentEditor,
 * which either offers a login prompt or opens EditActivity, and onActivityResult posts the
 * returned text through ApiClient. Leaving by the back key or the return button hands the item
 * back with result code 2222, and onPause releases the media player and the visualizer.
 */
package com.dralatro.explore.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;
import cn.dorvemex.biaoge.ui.OvalPopupWindow;

import com.andexert.library.RippleView;
import com.syvavel.Land;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralatro.explore.model.AlarmItem;
import com.dralatro.explore.model.UserInfo;
import com.dralatro.explore.adapter.CommentAdapter;
import com.dralatro.explore.uieffects.PopupJubao;
import com.dralatro.explore.util.MediaConverter;
import com.dralatro.explore.util.TimeAgoFormatter;
import com.dralatro.explore.util.VideoDisplayUtil;
import com.dralatro.expression.EditActivity;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;
import com.dralatro.videoview.SuperVideoView;
import com.dralatro.videoview.VisualizerView;

import java.text.ParseException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles all of its own clicks in onClick, switching on the view id.
 */
public class AlarmDetailsActivity extends Activity implements OnClickListener {

	private RelativeLayout barLayout;
	private RippleView returnButton;
	private RippleView menuButton;
	private TextView userNameText;
	private ImageView userHeadImage;
	private TextView timeText;
	private TextView contentText;
	private SuperVideoView videoView;
	private ImageView displayButton;
	/**
	 * These fields are package-private, not private, so other classes in this package can reach
	 * them.
	 */
	TextView likeCountText;
	TextView commentCountText;
	TextView commentsBarText;
	RelativeLayout noReplyLayout;
	private RelativeLayout likeButton;
	ImageView likeIcon;
	private RelativeLayout commentButton;
	private View headerView;
	private ListView commentList;
	LayoutInflater inflater;
	Context context;
	CommentAdapter commentAdapter;
	AlarmItem alarmItem;
	ArrayList<UserInfo> comments;
	private VideoDisplayUtil videoPlayerHelper;
	private DisplayImageOptions displayOptions;
	/**
	 * Sent with setResult on both exit paths, the back key and the return button.
	 */
	private final int resultCode = 2222;//表示AlarmDetailsActivity的返回值
	private com.android.volley.RequestQueue requestQueue;
	private ApiClient dataManager;
	private Bitmap avatarBitmap;
	private ProgressBar progressBar;
	/**
	 * Passed to EditActivity as its starting text and overwritten from EditActivity's result, so
	 * unsent text comes back the next time the editor opens.
	 */
	public String commentContent = ""; //用来临时保存评论内容
	private VisualizerView visualizerView = null; //音乐频谱控件

	//解析返回的评论列表，加入到评论数据中
	static void addComments(AlarmDetailsActivity activity, JSONObject object) throws JSONException {
		// A missing "commentInfo" key throws JSONException, while a missing field inside an entry
		// only becomes an empty string through optString.
		JSONArray jsonArray = object.getJSONArray("commentInfo");
		for (int i = 0; i < jsonArray.length(); i++) {
			UserInfo comment = new UserInfo();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			// UserInfo serves as the comment record: reviewer goes into userName, time into
			// className, avatarurl into schoolName and content into grade, so anything reading
			// comments must use the same mapping.
			comment.setUserName(jsonObject.optString("reviewer"));
			comment.setClassName(jsonObject.optString("time"));
			// Content passes through StringEscapeUtils.unescapeJava before it is stored, so the adapter shows the converted
			// text, not the raw server string.
			comment.setGrade(StringEscapeUtils.unescapeJava(jsonObject.optString("content")));
			comment.setSchoolName(jsonObject.optString("avatarurl"));
			activity.comments.add(comment);
		}
	}

	/**
	 * The order matters: theme and status bar come before setContentView, the header is filled
	 * from the item, and loadComments runs last, once commentList and the adapter exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme has to run before setContentView at the layout call below, or the inflated
		// views keep the old theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 5.0系统，将状态栏设置为透明或其他色值
			setTheme(android.R.style.Theme_Material_NoActionBar);
			this.getWindow();
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.navi_bar_color));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// 4.4系统以上版本，状态栏半透明并着色
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);

		}
		setContentView(R.layout.activity_detail);

		dataManager = ApiClient.getInstance(this);
		Intent intent = getIntent();
		// The caller must put a Serializable AlarmItem under "ALARM_ITEM"; every later step reads
		// alarmItem without a null check.
		alarmItem = (AlarmItem)intent.getExtras().getSerializable("ALARM_ITEM");

		// This can run before any view is looked up because showCommentEditor only reads
		// application state and commentContent.
		if (intent.getBooleanExtra("START_COMMENT",false)){
			showCommentEditor();
		}
		barLayout = (RelativeLayout)this.findViewById(R.id.layout_bar);
		returnButton = (RippleView)this.findViewById(R.id.bt_return);
		menuButton = (RippleView)this.findViewById(R.id.bt_menu);
		commentList = (ListView)this.findViewById(R.id.list_comments);
		inflater = LayoutInflater.from(this);
		context = this;
		// Inflated with no parent and added as a list header before setAdapter, which older
		// ListView versions require.
		headerView = inflater.inflate(R.layout.item_alarm_detail_header, null);
		visualizerView = (VisualizerView)headerView.findViewById(R.id.visulizer_view);
		userNameText = (TextView)headerView.findViewById(R.id.txt_user_name);
		userHeadImage = (ImageView)headerView.findViewById(R.id.img_user_head);
		timeText = (TextView)headerView.findViewById(R.id.text_time);
		contentText = (TextView)headerView.findViewById(R.id.text_zhengwen);
		videoView = (SuperVideoView)headerView.findViewById(R.id.vv_video);
		progressBar = (ProgressBar)headerView.findViewById(R.id.pb_downloding);
		displayButton = (ImageView)headerView.findViewById(R.id.bt_display);
		likeButton = (RelativeLayout)headerView.findViewById(R.id.bt_beliked);
		likeIcon = (ImageView)headerView.findViewById(R.id.ic_like);
		likeCountText = (TextView)headerView.findViewById(R.id.txt_like);
		commentCountText = (TextView)headerView.findViewById(R.id.txt_comment);
		commentButton = (RelativeLayout)headerView.findViewById(R.id.bt_comment);
		commentsBarText = (TextView)headerView.findViewById(R.id.txt_comments_bar);
		noReplyLayout = (RelativeLayout)headerView.findViewById(R.id.rl_noReply);
		comments = new ArrayList<UserInfo>();
		// The adapter holds the same list object that addComments appends to, so parsed comments
		// show up through it.
		commentAdapter = new CommentAdapter(comments, inflater, context);
		commentList.addHeaderView(headerView);
		commentList.setAdapter(commentAdapter);
		requestQueue = dataManager.getRequestQueue();

		// Shared by the avatar and cover loads: images are cached in memory and on disk, scaled
		// exactly to the view and decoded as ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheOnDisc()
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.build();

		// The like icon follows the item's praised flag, the same flag onClick reads to choose
		// between adding and removing a like.
		if(alarmItem.isPraised() == true) {
			Drawable d = context.getResources().getDrawable(R.drawable.ic_like_on);
			likeIcon.setImageDrawable(d);
		}else if (alarmItem.isPraised() == false)
		{
			Drawable d = context.getResources().getDrawable(R.drawable.ic_like);
			likeIcon.setImageDrawable(d);
		}


		//响应监听--------------------------
		returnButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		commentCountText.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		noReplyLayout.setOnClickListener(this);

		//用户昵称
		if(alarmItem.getPublisher() != null && !alarmItem.getPublisher().isEmpty())
		{
			userNameText.setText(alarmItem.getPublisher());
		}
		else
		{
			userNameText.setText("某同学");
		}

		//用户头像
		if(alarmItem.getAvatarUrl() != null && !alarmItem.getAvatarUrl().isEmpty())
		{
			// A value containing "://" is treated as a URI for ImageLoader; anything else is
			// decoded as a local file path, and that bitmap is kept so onDestroy can recycle it.
			if(alarmItem.getAvatarUrl().contains("://"))
			{
				ImageLoader.getInstance().displayImage(alarmItem.getAvatarUrl(),userHeadImage,displayOptions);
			}
			else
			{
				avatarBitmap = BitmapFactory.decodeFile(alarmItem.getAvatarUrl());
				userHeadImage.setImageBitmap(avatarBitmap);
			}
		}
		else
		{
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_avater,userHeadImage,displayOptions);
		}

		//时间
		if(alarmItem.getPublishTime().contains("."))
		{
			try
			{
				timeText.setText(TimeAgoFormatter.formatRelativeTime(alarmItem.getPublishTime()));
			}
			catch (ParseException e1)
			{
				Log.i("abc","时间异常");
				timeText.setText(alarmItem.getPublishTime());
			}
		}
		else
		{
			timeText.setText(alarmItem.getPublishTime());
		}


		//描述内容
		if(alarmItem.getDescription() != null && !alarmItem.getDescription().isEmpty())
		{
			contentText.setText(alarmItem.getDescription());
		}
		else
		{
			contentText.setText("分享视频");
		}
		//喜欢数量
		if(alarmItem.getLikeCount() != null && !alarmItem.getLikeCount().isEmpty())
		{
			likeCountText.setText(alarmItem.getLikeCount());
		}
		else
		{
			likeCountText.setText("0");
		}
		//评论数量
		if(alarmItem.getCommentCount() != null && !alarmItem.getCommentCount().isEmpty())
		{
			commentCountText.setText(alarmItem.getCommentCount());
			// The bar text is the count followed by "条评论", so a count of "5" shows as "5条评论".
			commentsBarText.setText(alarmItem.getCommentCount() + "条评论");
		}
		else
		{
			commentCountText.setText("0");
			commentsBarText.setText("0" + "条评论");
		}

		//封面
		ImageView coverImageView = (ImageView) headerView.findViewById(R.id.cover_imageview);
		if(alarmItem.getCoverUrl() != null && !alarmItem.getCoverUrl().isEmpty())
		{
			coverImageView.setVisibility(View.VISIBLE);
			coverImageView.setScaleType(ScaleType.FIT_XY);
			// A cover URL that already contains ServerConfig.baseUrl is used as is; otherwise it
			// is treated as a path and prefixed, so "/c.jpg" becomes baseUrl + "/c.jpg".
			if (alarmItem.getCoverUrl().contains(ServerConfig.baseUrl)){
				ImageLoader.getInstance().displayImage(alarmItem.getCoverUrl(), coverImageView,displayOptions);
			}else
			{
				ImageLoader.getInstance().displayImage(ServerConfig.baseUrl+alarmItem.getCoverUrl(), coverImageView,displayOptions);
			}

		}else
		{
			// With no cover, the view still shows, as a pink-filled placeholder with a centered
			// drawable.
			coverImageView.setVisibility(View.VISIBLE);
			coverImageView.setBackgroundColor(0xffffa0a0);
			coverImageView.setScaleType(ScaleType.CENTER_INSIDE);
			coverImageView.setImageResource(R.drawable.ring_boy);
		}

		//视频
		if(alarmItem.getShareUrl() != null && !alarmItem.getShareUrl().isEmpty())
		{
			if (alarmItem.getShareUrl().contains(ServerConfig.baseUrl)){
				videoPlayerHelper = new VideoDisplayUtil(alarmItem.getShareUrl(), videoView, context, displayButton,coverImageView,progressBar,visualizerView);
			}else
			{
				videoPlayerHelper = new VideoDisplayUtil(ServerConfig.baseUrl+alarmItem.getShareUrl(), videoView, context, displayButton,coverImageView,progressBar,visualizerView);
			}
		}

		//从后台加载评论
		loadComments();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the item and its news-item form, the same result the return button
		// sets.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlarmClockActivity.autoRefresh = false;//停止自动刷新功能
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("ALARM_ITEM", alarmItem);//保存点赞情况等变化，返回上个页面--闹钟页
			mBundle.putSerializable("news2", MediaConverter.toNewsItem(alarmItem));
			intent.putExtras(mBundle);
			setResult(resultCode,intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the avatar decoded from a local file is held here; bitmaps from ImageLoader are not
		// kept in this field.
		if(avatarBitmap != null) {
			if (!avatarBitmap.isRecycled()) {
				avatarBitmap.recycle();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is only logged; the branches below test the result-code parameter,
		// which hides the resultCode field.
		Log.i("abc",requestCode+"");
		// 2339 only stores the returned text, while 2340 stores it and also sends it.
		if(resultCode == 2339) {
			commentContent = data.getStringExtra("COMMENT_CONTENT");
		}
		if (resultCode == 2340) {
			//记录文本内容
			commentContent = data.getStringExtra("COMMENT_CONTENT");
			// The spinner cannot be closed by touching outside, and both listeners receive it.
			final ProgressDialog pd = new ProgressDialog(this);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("正在发送中，请稍候......");
			pd.show();

			// The user's uid and the item's tag (its owner's uid) go out with the comment as uid
			// and receiver; the text is URL-encoded for the query. The progress dialog is handed
			// to both listeners.
			String userToken = UserInfoStore.readUserInfo().getUid();
			String bindId;

			bindId = alarmItem.getTag();
			// Uri.encode turns the text into a query-safe form, so "a b" is sent as "a%20b".
			dataManager.commentOnAlarm(alarmItem.getItemId(),android.net.Uri.encode(commentContent),userToken,bindId,new AlarmDetailsCommentListener(this, pd), new AlarmDetailsSendErrorListener(this, pd));
		}
	}

	//响应监听---------------------------------------------------------------------------------
	@Override
	public void onClick(View view) {
		// Each branch is a separate if, and a view id matches at most one of them.
		if(view.getId() == R.id.bt_return) {
			AlarmClockActivity.autoRefresh = false;//停止自动刷新功能
			Log.i("abc","alarmDetail的返回按钮被触发");
			Intent intent = new Intent();
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("ALARM_ITEM", alarmItem);
			mBundle.putSerializable("news2", MediaConverter.toNewsItem(alarmItem));
			intent.putExtras(mBundle);
			setResult(resultCode,intent);
			finish();
		}
		if(view.getId() == R.id.bt_menu) {
			//菜单按钮
			View popupView = inflater.inflate(R.layout.popup_detail_menu, null);
			// The popup is two fifths of the bar's width and twice its height; for a 1000×120 bar
			// that is (1000/5)*2 = 400 by 240, dropped 20 pixels below a menu button 80 high,
			// which is half the height difference.
			final OvalPopupWindow popupWindow= new OvalPopupWindow(popupView, (barLayout.getWidth() / 5) * 2, barLayout.getHeight()*2);
			popupWindow.showAsDropDown(menuButton, 0, (barLayout.getHeight() - menuButton.getHeight()) / 2);
			TextView replyText = (TextView)popupView.findViewById(R.id.pop_reply);
			TextView reportText = (TextView)popupView.findViewById(R.id.pop_report);
			// Each menu entry gets its own touch listener, built with this activity and the
			// entry's view.
			replyText.setOnTouchListener(new AlarmDetailsTouchHighlightListener(this, replyText));
			reportText.setOnTouchListener(new AlarmDetailsTouchFeedbackListener(this, reportText));
			replyText.setOnClickListener(new OnClickListener() {
										   @Override
										   public void onClick(View view) {
											   popupWindow.dismiss();
											   showCommentEditor();
										   }
									   });
			reportText.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View view) {
												// The popup closes before the report popup is built
												// over the activity's root layout view.
												popupWindow.dismiss();
												final View mview = findViewById(R.id.activity_detail);
												PopupJubao popupJubao = new PopupJubao(inflater,context,mview);

											}
										});
		}
		if(view.getId() == R.id.rl_noReply) {
			showCommentEditor();
		}
		if(view.getId() == R.id.bt_comment) {
			showCommentEditor();
		}

		if(view.getId() == R.id.txt_comment) {
			showCommentEditor();
		}
		// The like button toggles by the praised flag: a praised item sends reduceAlarmPraise, any
		// other sends addAlarmPraise, each with its own listener and error listener.
		if(view.getId() == R.id.bt_beliked) {
			if(alarmItem.isPraised() == true)
			{
				// The item id goes straight into the query string, the same way as in
				// loadComments.
				String url = ServerConfig.baseUrl+"/CurriculumPro/DiscoveryPage?action=reduceAlarmPraise&id="+alarmItem.getItemId();
				com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new AlarmDetailsLikeRemoveListener(this), new AlarmDetailsLikeErrorListener(this));
				requestQueue.add(request);
			}
			else if (alarmItem.isPraised() == false)
			{
				Log.i("abc","点赞");
				String url = ServerConfig.baseUrl+"/CurriculumPro/DiscoveryPage?action=addAlarmPraise&id="+alarmItem.getItemId();
				com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new AlarmDetailsLikeAddListener(this), new AlarmDetailsErrorListener(this));
				requestQueue.add(request);
			}
		}
	}

	final void loadComments() {

		// Clearing, rather than replacing, keeps the same list object, and a fresh adapter over it
		// empties the list view before the request answers.
		if(comments==null) {
			comments = new ArrayList<UserInfo>();
		}
		else
		{
			comments.clear();
		}
		commentAdapter = new CommentAdapter(comments, inflater, context);
		commentList.setAdapter(commentAdapter);

		// The comments come back in the getAlarmInfo response for this alarm id.
		String url = ServerConfig.baseUrl+"/CurriculumPro/DiscoveryPage?action=getAlarmInfo&alarmid="+alarmItem.getItemId();
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, new AlarmDetailsLoadListener(this), new AlarmDetailsEmptyErrorListener(this));
		requestQueue.add(request);
	}

	final void showCommentEditor() {
		// A startYear of 0 is treated as not logged in, going by the prompt this branch shows.
		if(SuperScheduleApplication.getInstance().startYear == 0) {
			//弹出确认对话框
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			// The custom layout is set after show(), once the dialog window exists, and the
			// buttons are looked up in that layout.
			dialog.getWindow().setContentView(R.layout.dialog_explore);
			TextView title = (TextView) dialog.getWindow().findViewById(R.id.txt_title);
			title.setText("还没有登录，是否先进行登录？");
			dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					Intent intent = new Intent();
					intent.setClass(AlarmDetailsActivity.this, Land.class);
					// Login goes to Land with the IS_TO_MAO flag; no comment editor is opened on
					// this path.
					intent.putExtra("IS_TO_MAO", true);
					startActivity(intent);
				}
			});
		}
		else {
			// Opened for a result with request code 0; what it returns is handled in
			// onActivityResult.
			Intent intent = new Intent(this,EditActivity.class);
			intent.putExtra("COMMENT_CONTENT",commentContent);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nothing to release when no share URL was given.
		if (videoPlayerHelper == null) {
			return;
		}
		if(videoPlayerHelper.player != null) {
			// The player is stopped, released and set to null, so a later onPause skips this step.
			videoPlayerHelper.player.stop();
			videoPlayerHelper.player.release();
			videoPlayerHelper.player = null;
		}
		if (videoPlayerHelper.visualizerController != null && videoPlayerHelper.visualizerController.visualizer != null) {
			videoPlayerHelper.visualizerController.visualizer.release();
		}
	}
}
