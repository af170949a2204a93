/*
 * Shows one shared media post (publisher, time, text, avatar and background) and plays its audio
 * or video file from a local directory. onCreate reads the intent extras and derives the file name
 * and local path. It starts a download through ApiClient when the post is not local, picks the
 * background and avatar sources, and schedules a repeating timer task. Its callbacks are objects
 * built with this activity, which can reach its package-private fields. onClick on the preview
 * frame toggles playback, using VideoView for names ending in mp4 and MediaPlayer otherwise.
 * playAnimation must run before playZoonOutAnimation, and onDestroy frees the bitmaps, the player
 * and the timer.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.schedule.db.MediaManager;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dralatro.AlarmClock.Adpater.MediaItem;
import com.dralatro.config.AppDirs;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.dralatro.net.ServerConfig;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MediaDetailActivity extends Activity {
	Handler updateHandler;
	
	private ImageView publisherAvatar;
	private TextView publisherView;
	private TextView pubTimeView;
	private TextView contentView;
	
	ImageView backgroundView;
	private FrameLayout previewLayout;
	
	ImageView playButton;
	private LinearLayout bottomBar;
	
	private RippleView backButton;
	
	private VideoView videoView;
	
	private MediaPlayer mediaPlayer;
	
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	
	private TextView reportView;
	
	private View bottomBarLine;
	ProgressBar progressBar;
	
	private TimerTask progressTask;
	private Timer progressTimer;
	
	private String publisher;
	private String pubTime;
	private String content;
	private String headPath;
	private String bgPath;
	private String mediaFile;
	private String fileName;
	
	/**
	 * Per-user folder built from the subject id; bundled default videos switch it to
	 * AppDirs.videoDir. Both the download target and the playback path are localDir plus fileName.
	 */
	private String localDir;
	
	private boolean isVideo;
	
	boolean playing;
	int playPosition;
	
	/**
	 * Comes from the islocal extra and is false when absent; false means the file is first
	 * downloaded from the server.
	 */
	private boolean isLocal;
	private Bitmap avatarBitmap;
	private Bitmap backgroundBitmap;
	
	private ApiClient apiClient;
	private ArrayList<MediaItem> mediaItems;
	private TopicItem userInfo;
	/**
	 * Non-null only between playAnimation and playZoonOutAnimation, which starts it on the play
	 * button and clears it.
	 */
	private AnimationSet buttonAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("ck", "MusicDetailActivity------");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On API 21 and above the status bar colour is set directly. On 19 and 20 it is made
		// translucent and handed to SystemBarTintManager. Below 19 neither branch runs.
		if(Build.VERSION.SDK_INT >= 21){  
			setTheme(android.R.style.Theme_Material_NoActionBar);  
			Window window = getWindow();  
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
			window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));  
		}else if(Build.VERSION.SDK_INT >= 19){  
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			SystemBarTintManager tintManager = new SystemBarTintManager(this);  
			tintManager.setStatusBarTintEnabled(true); 
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}  
		setContentView(R.layout.ring_music_detailinfo);
		
		MediaManager mediaManager = MediaManager.getInstance(getApplicationContext());
		mediaItems = mediaManager.getMediaItems();
		if(SuperScheduleApplication.getInstance().startYear == 1) {
			userInfo = UserInfoStore.getUserInfo(true);
		} else {
			userInfo = UserInfoStore.getUserInfo(false);
		}
		// userInfo must be non-null here. For a subject id of 42 the folder is AppDirs.userDir +
		// "/42/LocalMediaDir/".
		String subjectId = userInfo.getSubjectId();
		localDir = AppDirs.userDir+"/"+subjectId+"/LocalMediaDir/";
		// The extras must exist, since getBoolean and getString are called on the bundle directly,
		// and mediafile must be present for the name split below.
		Bundle bundle = getIntent().getExtras();
		
		progressBar = (ProgressBar)findViewById(R.id.pb_downloding);
		
		playButton = (ImageView)findViewById(R.id.ShareStopPlay);
		
		isLocal = bundle.getBoolean("islocal", false);
		publisher = bundle.getString("publisher");
		pubTime = bundle.getString("pubtime");
		content = bundle.getString("content");
		mediaFile = bundle.getString("mediafile");
		headPath = bundle.getString("HeadPath");
		bgPath = bundle.getString("mediabgpath");
		
		mediaPlayer = new MediaPlayer();
		
		apiClient = ApiClient.getInstance(getApplicationContext());
		
		// For mediafile "/upload/a/song.mp3" the last slash is at 9, so fileName is "song.mp3".
		// With no slash, lastIndexOf gives -1 and substring(0) keeps the whole string.
		int index = mediaFile.lastIndexOf('/');
		
		fileName = mediaFile.substring(index+1);
		
		Log.d("ck", mediaFile);
		
		isVideo = false;
		// The test is case-sensitive, so "clip.MP4" is treated as audio and goes to MediaPlayer.
		if(fileName.endsWith("mp4")){
			isVideo = true;
			
			// bundled default videos live in the shared video directory
			if(isLocal){
				if(fileName.equalsIgnoreCase("default1.mp4") ||
						fileName.equalsIgnoreCase("default2.mp4")){
					localDir = AppDirs.videoDir+"/";
				}
				
			}
		}else{
			isVideo = false;
		}
		
		// Remote posts show the progress bar and hide the play button while ServerConfig.baseUrl
		// plus mediafile is saved to localDir plus fileName, the same path onClick later plays.
		// Both views are looked up above for this reason.
		if(!isLocal){
			progressBar.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
			apiClient.downloadFile(ServerConfig.baseUrl+mediaFile, localDir+fileName, 
					new MediaDetailSuccessListener(this), new MediaDetailErrorListener(this));
		}
		
		backButton = (RippleView)findViewById(R.id.backSharedMusic);
		publisherView = (TextView)findViewById(R.id.music_detail_publisher);
		pubTimeView = (TextView)findViewById(R.id.music_detail_pubtime);
		contentView = (TextView)findViewById(R.id.music_detail_content);
		firstLayout = (LinearLayout)findViewById(R.id.lay1);
		secondLayout = (LinearLayout)findViewById(R.id.lay2);
		
		reportView = (TextView)findViewById(R.id.tv_report_id);
		publisherAvatar = (ImageView)findViewById(R.id.img_detail_publisher);
		
		previewLayout = (FrameLayout)findViewById(R.id.fl_moviepreview);
		videoView = (VideoView)findViewById(R.id.SharedMusicPreView);
		backgroundView = (ImageView)findViewById(R.id.iv_bg_id);
		bottomBar = (LinearLayout)findViewById(R.id.bottom_bar);
		bottomBarLine = findViewById(R.id.bottom_bar_line);
		
		backButton.setOnRippleCompleteListener(new MediaDetailFinishListener(this));
		
		// Both branches show the background with CENTER_INSIDE; only the VideoView differs, and
		// INVISIBLE keeps its space in the layout.
		if(isVideo){
			videoView.setVisibility(View.VISIBLE);
			backgroundView.setVisibility(View.VISIBLE);
			
			backgroundView.setScaleType(ScaleType.CENTER_INSIDE);
		}else{
			videoView.setVisibility(View.INVISIBLE);
			backgroundView.setVisibility(View.VISIBLE);
			backgroundView.setScaleType(ScaleType.CENTER_INSIDE);
		}
		 
		// There are three background sources. With no path, a drawable is chosen by matching
		// userInfo.getDate() against the literal. A path containing AppDirs.rootDir is decoded
		// from disk. Anything else is fetched from the server.
		if(bgPath == null || bgPath.isEmpty()) {
			if (userInfo.getDate().equalsIgnoreCase("男")) {
				backgroundView.setImageResource(R.drawable.ring_boy);
			} else {
				backgroundView.setImageResource(R.drawable.ring_girl);
			}
			backgroundView.setBackgroundColor(Color.rgb(255, 143, 161));
		}else{
			if(bgPath.contains(AppDirs.rootDir)){
				backgroundBitmap = BitmapFactory.decodeFile(bgPath);
				// For audio the decoded bitmap is not shown, only the pink colour, but it is still
				// held so onDestroy recycles it.
				if(isVideo){
					backgroundView.setImageBitmap(backgroundBitmap);
					backgroundView.setBackgroundResource(R.color.black);
				}else{
					backgroundView.setBackgroundColor(Color.rgb(255, 143, 161));
				}
			}else{
				boolean s = apiClient.loadImage(ServerConfig.baseUrl+bgPath, new MediaDetailImageListener(this));
				// A false result from loadImage sets the fallback drawable at once.
				if(!s && backgroundView != null){
					backgroundView.setImageResource(R.drawable.ring_boy);
					backgroundView.setBackgroundColor(Color.rgb(255, 143, 161));
				}
			}
			
		}
		// Only null means the user's own avatar; an empty headPath still goes to
		// loadImageWithPlaceholders.
		if(headPath == null) {
			if(userInfo.getImageUrl() != null) {
				if(avatarBitmap != null && !avatarBitmap.isRecycled()){
					avatarBitmap.recycle();
					
					avatarBitmap = null;
				}
				
				// getImageUrl is read as a local file path here.
				avatarBitmap = BitmapFactory.decodeFile(userInfo.getImageUrl());
				publisherAvatar.setImageBitmap(avatarBitmap);
			}else {
				publisherAvatar.setImageResource(R.drawable.ic_avater);
			}
		}else {
			apiClient.loadImageWithPlaceholders(headPath, publisherAvatar, R.drawable.ic_avater, R.drawable.ic_avater);
		}
		publisherView.setText(publisher);
		pubTimeView.setText(pubTime);
		contentView.setText(content);
		
		bottomBar.setVisibility(View.INVISIBLE);
		bottomBarLine.setVisibility(View.INVISIBLE);
		
		videoView.setOnCompletionListener(new MediaDetailPlayListener(this));
		
		mediaPlayer.setOnCompletionListener(new MediaDetailResetListener(this));
		
		playing = false;
		playPosition = 0;
		// The handler and task are created after every view and field above is set. The timer runs
		// the task at once and then every 1000 ms on its own background thread until onDestroy
		// cancels it.
		updateHandler = new MediaDetailHandler(this);
		progressTask = new MediaDetailTimerTask(this);
		progressTimer = new Timer();
		progressTimer.schedule(progressTask, 0, 1000);
	}
	
	/**
	 * The report view only shows a toast, lay1 and lay2 do nothing, and the preview frame toggles
	 * playback.
	 */
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.tv_report_id:
			Toast.makeText(this, "已举报，请等待管理员处理!", Toast.LENGTH_LONG).show();
			break;
		case R.id.lay1:
		case R.id.lay2:
			
			break;
		case R.id.fl_moviepreview:
			playing = true;
			playPosition = 0;
			
			playButton.setVisibility(View.VISIBLE);
			
			if(isVideo){
				// A tap while playing stops playback, shows the play icon and returns. The next
				// tap reloads the file and starts from the beginning.
				if(videoView.isPlaying()){
					playButton.setImageResource(R.drawable.ic_ring_play);
					videoView.stopPlayback();
					return;
				}else{
					backgroundView.setVisibility(View.INVISIBLE);
				}
				
			}else{
				if(mediaPlayer.isPlaying()){
					playButton.setImageResource(R.drawable.ic_ring_play);
					mediaPlayer.stop();
					return;
				}
			}
			
			playButton.setImageResource(R.drawable.ic_ring_pause);
			
			if(isVideo){
				backgroundView.setVisibility(View.INVISIBLE);
				videoView.setVideoPath(localDir+fileName);
				videoView.requestFocus();
				videoView.start();
			}else{
				// reset returns the player to its idle state, the only state in which
				// setDataSource is allowed, which matters after an earlier stop or play.
				mediaPlayer.reset();
				// A failing setDataSource or prepare is only logged; start() is then skipped.
				try {
					mediaPlayer.setDataSource(localDir+fileName);
					// prepare is synchronous, so it blocks the UI thread until the file is ready.
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	/**
	 * While the play button still shows, starts fading it out. The handler hides it right after.
	 */
	void playAnimation() {
		if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
			buttonAnimation = new AnimationSet(true);
			buttonAnimation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
		}
	}

	/**
	 * Adds a zoom-out to the fade begun by playAnimation and runs both on the play button.
	 */
	void playZoonOutAnimation() {
		if (buttonAnimation != null) {
			// Scales from full size to half on both axes, pivoting on the view's centre (0.5 of
			// its own width and height). The 500 ms duration set on the set applies to both the
			// fade and the scale.
			buttonAnimation.addAnimation(new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
			buttonAnimation.setDuration(500);
			playButton.startAnimation(buttonAnimation);
			// Clearing the set makes a second call without a new playAnimation do nothing.
			buttonAnimation = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("ck", "onDestroy");
		
		// recycle frees the pixel memory now rather than at garbage collection; nulling the field
		// keeps it from being recycled twice.
		if(backgroundBitmap != null && !backgroundBitmap.isRecycled()){
			backgroundBitmap.recycle();
			
			backgroundBitmap = null;
		}
		
		if(avatarBitmap != null && !avatarBitmap.isRecycled()){
			avatarBitmap.recycle();
			
			avatarBitmap = null;
		}
		
		// For video the MediaPlayer is never started, so it is only released; for audio it is
		// stopped first.
		if(isVideo){
			videoView.stopPlayback();
			if(mediaPlayer != null){
				mediaPlayer.release();
			}
		}else{
			if(mediaPlayer != null){
				mediaPlayer.stop();
				mediaPlayer.release();
			}
		}
		
		// Cancelling the Timer stops all future runs of the task; the task is also cancelled and
		// both fields are cleared.
		if(progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		
		if(progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}
}
