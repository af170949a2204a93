/*
 * Previews a recorded video, saves one of its frames as a thumbnail and stores the video with a
 * description as a media item. onCreate reads the video path and music name from the intent
 * extras, loads the stored media list, starts a one-second timer task beside
 * ShareVideoProgressHandler and attaches listener classes that receive this activity, plus an
 * inline play/pause toggle. After the retriever gets the video as its data source, a
 * ShareVideoFrameExtractor thread is started. saveThumbnail writes a PNG beside the video and
 * records its path, which saveVideoItem then stores, so the item's background path stays null if
 * no thumbnail was saved. onDestroy cancels the timer and frees the dialog, bitmap and retriever.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.schedule.db.MediaManager;
import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.LocationHelper;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.dralatro.AlarmClock.Adpater.MediaItem;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;
import com.dralatro.videoview.SuperVideoView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.UUID;

public class ShareVideoActivity extends Activity {

	/**
	 * Singleton media store; its getMediaItems list is held in videoList, and saveVideoItem
	 * appends to that list only the items this store accepted.
	 */
	MediaManager videoDao;
	SuperVideoView videoView;
	EditText descriptionEdit;
	ToggleButton shareToggle;
	ImageView playButton;
	ImageView maskView;
	TextView hintText;
	Dialog uploadDialog;

	ApiClient dataManager;
    TopicItem userProfile;
	

	MediaMetadataRetriever retriever;
	Bitmap thumbnail;
    String videoPath;
    String musicName;
	String thumbnailPath;
    String defaultTitle, defaultDescription;

    private Timer timer;
    private RippleView backButton; 
	private RippleView storeButton;
	Handler handler;
	private LocationHelper configStore;
	/**
	 * Set true by every play-button tap and cleared again by submitSuccess.
	 */
	boolean clicked;
	/**
	 * Tracks what the play button offers and is flipped on each tap; resetPlay shows the play icon
	 * only when both this flag and videoView.isPlaying() are false.
	 */
	boolean isPlaying = false ;
	
	String logTag = "ShareVideoActivity";

	int playPosition;
	ArrayList<MediaItem> videoList;
	MediaItem currentItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From Lollipop the status bar is coloured directly; on KitKat it is made translucent and
        // SystemBarTintManager draws the colour behind it; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {    
        	setTheme(android.R.style.Theme_Material_NoActionBar);            
        	Window w = getWindow();
        	w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        	getWindow().setStatusBarColor(getResources().getColor(R.color.navi_bar_color));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        	SystemBarTintManager tintManager = new SystemBarTintManager(this);  
        	tintManager.setStatusBarTintEnabled(true);  
        	tintManager.setStatusBarTintResource(R.color.navi_bar_color);  
        }
        
		setContentView(R.layout.ring_sharevideo);
		
		retriever = new MediaMetadataRetriever();
		shareToggle = (ToggleButton) findViewById(R.id.shareToSquare);
		playButton = (ImageView) findViewById(R.id.StopPlay);
		maskView = (ImageView)findViewById(R.id.iv_mask_id);

		videoDao = MediaManager.getInstance(getApplicationContext());
        videoList = videoDao.getMediaItems();

        // getExtras returns null for an intent without extras, so starting this screen without
        // them fails here; a missing VideoPath key only gives null, which the check further down
        // skips.
        Bundle b = getIntent().getExtras();
        videoPath = b.getString("VideoPath");

        musicName=b.getString("musicname");

		handler = new ShareVideoProgressHandler(this);

        clicked = false;

        timer = new Timer();
        // Runs ShareVideoProgressTask immediately and then each second until onDestroy cancels the
        // timer.
        timer.schedule(new ShareVideoProgressTask(this), 0, 1000);
        
        dataManager = ApiClient.getInstance(getApplicationContext());

		backButton = (RippleView) findViewById(R.id.backvideorecord);
		backButton.setOnRippleCompleteListener(new ShareVideoCancelListener(this));
		
        videoView = (SuperVideoView) findViewById(R.id.videoPreview);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) videoView.getLayoutParams();
		// The shorter screen side becomes the width, so a 1080x1920 screen gives 1080 wide and 640
		// * (1080 / 480.0) = 1440 high.
		params2.width = Math.min(getDisplayMetrics2().widthPixels, getDisplayMetrics2().heightPixels);
        // height keeps a 480:640 ratio to the width
        params2.height = (int) (640 * (params2.width / 480.0));
        videoView.setLayoutParams(params2);

        videoView.setOnCompletionListener(new ShareVideoCompletionListener(this));

        playButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            	// Each tap toggles: while playing, pause and bring back the mask and play icon;
            	// otherwise make the preview visible, set the path again and start it under a
            	// pause icon.
            	clicked = true;
            	playPosition = 0;
            	if(isPlaying)
    			{
    				
    				maskView.setVisibility(View.VISIBLE);
               	    playButton.setVisibility(View.VISIBLE);
               	    playButton.setBackgroundResource(R.drawable.ic_ring_play);
               	    isPlaying=false;
               	    videoView.pause();
               	    
    			}
    			else
    			{
    				
    				videoView.setVisibility(View.VISIBLE);
    				maskView.setVisibility(View.INVISIBLE);
                	playButton.setVisibility(View.VISIBLE);
                	playButton.setBackgroundResource(R.drawable.ic_ring_pause);
                	isPlaying=true;
                   
                    videoView.setVideoPath(videoPath);
    			
                    videoView.requestFocus();
                    videoView.start();
    			}
            }
        });

        configStore = LocationHelper.getInstance(this);
        // Both fields are still null when onCreate runs, so this fills the title from the helper's
        // latitude and the description from its longitude.
        if (defaultDescription == null && defaultTitle == null) {
    		defaultDescription = configStore.longitude;
    		defaultTitle = configStore.latitude;
        }

        hintText = (TextView)findViewById(R.id.videoHint);
        descriptionEdit = (EditText) findViewById(R.id.videoDescribe);
        descriptionEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        descriptionEdit.addTextChangedListener(new ShareVideoTextWatcher(this));

        // A startYear of 1 selects getUserInfo(true) and any other value getUserInfo(false);
        // saveVideoItem copies the creator fields from this profile.
        if(SuperScheduleApplication.getInstance().startYear == 1){

            userProfile = UserInfoStore.getUserInfo(true);
        }else{
            userProfile = UserInfoStore.getUserInfo(false);
        }

		storeButton = (RippleView) findViewById(R.id.videoStore);

		uploadDialog = new Dialog(this, R.style.RoundDiaLog) ;
		uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		uploadDialog.setContentView(R.layout.ring_upload_layout);
		storeButton.setOnRippleCompleteListener(new ShareVideoSubmitListener(this));
        
        // The preview stays invisible until the first play tap makes it visible.
        videoView.setVisibility(View.INVISIBLE);
        if (videoPath != null) {
        	Log.d("ck", videoPath + "");
        	// setDataSource throws for a path it cannot open; the catch then shows a long toast
        	// and no extractor thread is started.
        	try {
    			retriever.setDataSource(videoPath);
    			if (videoPath != null) {
    				new Thread(new ShareVideoFrameExtractor(this)).start();
    			}else{
    				Log.e(logTag, "mCurrentPath is null");
    			}
    		} catch (Exception e) {
    			Toast.makeText(this, "截图失败", Toast.LENGTH_LONG).show();
    			e.printStackTrace();
    		}
        } 
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Cancelling first stops further progress ticks; each resource is set to null after
        // release so nothing is released twice.
        if (timer != null) {
        	timer.cancel();
        	timer = null;
        }
        if (uploadDialog != null) {
        	uploadDialog.dismiss();
            uploadDialog = null;
        }
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
            thumbnail = null;
        }
        if (retriever != null) {
            try { retriever.release(); } catch (Exception e) { e.printStackTrace(); } // release() throws IOException from API 29
        	retriever = null;
        }
	}

	// writes the frame as a PNG next to the video and remembers its path
	void saveThumbnail(Bitmap bitmap) {
		if (bitmap != null) {
			// The path must contain ".mp4": otherwise indexOf gives -1 and substring throws. Only
			// the text before the first ".mp4" is kept, so /x/myvideo0.mp4 becomes
			// /x/myvideo0.png.
			String path = videoPath.substring(0, videoPath.indexOf(".mp4"));
			if (path != null) {
				path = path + ".png";
			}
			thumbnailPath = path;
			// Logs the size in KiB; a 320x240 ARGB_8888 frame is 307200 bytes, logged as 300.
			Log.v(logTag, "bitmap.size():" + bitmap.getByteCount() / 1024);
			BufferedOutputStream stream = null;
			try {
				stream = new BufferedOutputStream(new FileOutputStream(path));
				// A recycled bitmap is not compressed, leaving the empty file the stream has
				// already created.
				if (!bitmap.isRecycled()) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				}
				stream.flush();
				Log.v(logTag, "file save succeed");
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(logTag, "file save failed");
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	// stores the shared video and adds it to the list when the insert succeeded
	void saveVideoItem() {
		Date date = new Date();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
		currentItem = new MediaItem();
		// The id is the low 64 bits of a random UUID, so it can be negative.
		currentItem.mediaId = UUID.randomUUID().getLeastSignificantBits();
		currentItem.userId = userProfile.getCoverUrl();
		currentItem.creatName = userProfile.getContent();
		currentItem.creatImg = userProfile.getImageUrl();
		currentItem.userId = userProfile.getCoverUrl();
		currentItem.mediaDesp = descriptionEdit.getText().toString();
		currentItem.mediaName = musicName;
		currentItem.mediaBgPath = thumbnailPath;
		currentItem.mediaPath = videoPath;
		currentItem.date = today;
		// insertMedia returning -1 is taken as failure, so videoList only grows with items the
		// store accepted.
		currentItem.id = videoDao.insertMedia(currentItem);
		if (currentItem.id != -1L) {
			videoList.add(currentItem);
		}
	}

	/**
	 * Once the timer has run after a tap, the button and mask follow the player: back to play
	 * when nothing plays.
	 */
	void resetPlay() {
		if (!videoView.isPlaying() && !isPlaying) {
			maskView.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
			playButton.setBackgroundResource(R.drawable.ic_ring_play);
		}
	}

	/**
	 * The upload is over: the preview stops so the screen can close.
	 */
	void submitSuccess() {
		// Playback is stopped only if it is running, but both flags are reset regardless, so the
		// next tap takes the start branch.
		if (videoView.isPlaying()) {
			videoView.stopPlayback();
		}
		isPlaying = false;
		clicked = false;
	}

	private DisplayMetrics getDisplayMetrics2() {
	    DisplayMetrics dm = getResources().getDisplayMetrics();
	    return dm;
	}
}
