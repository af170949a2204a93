/*
 * Previews a recorded sound and stores it as a local ring with a description and a picture.
 * onCreate takes "SoundPath" and "musicname" from the intent and makes sure a default background
 * image exists on disk, using its path as picPath. It also sets up the MediaPlayer, a one-second
 * Timer and the listeners. Tapping the preview image starts or stops playback of soundPath, and
 * onActivityResult swaps picPath for a chosen picture. saveRing builds a MediaItem from the user
 * info, description, picPath and soundPath, and inserts it through MediaManager; saveRing,
 * resetPlay and resetPlayerState are package-private and not called within this class. onDestroy
 * releases the dialog, player, timer and preview bitmap.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.LocationHelper;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.dralatro.AlarmClock.Adpater.MediaItem;
import com.dralatro.config.AppDirs;
import com.dralatro.config.BitmapUtil;
import com.dralatro.explore.model.TopicItem;
import com.dralatro.net.ApiClient;

import app.schedule.db.MediaManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ShareSoundActivity extends Activity {

	private LocationHelper userInfo;

	EditText descriptionEdit;
	ToggleButton shareToggle;
	MediaPlayer mediaPlayer;
	String soundPath;
	String musicName;
	Dialog uploadDialog;
	private RippleView recordRipple;
	private RippleView storeRipple;
	private RippleView picRipple;
	private Timer refreshTimer;
	private TimerTask refreshTask;
	private ImageView previewImage;
	boolean complete;
	ApiClient ringManager;
	TopicItem ringExplorer;
	TextView hintView;
	ImageView playIcon;
	/**
	 * onActivityResult accepts a picture only when this request code comes back with result code
	 * 701.
	 */
	int picRequestCode = 700;
	String picPath = null;
	private Bitmap previewBitmap;
	Handler uiHandler;
	boolean playRequested;
	/**
	 * Reset to 0 on every tap of the preview image, whether the tap starts or stops playback.
	 */
	int playProgress;
	ArrayList<MediaItem> ringList;
	MediaItem currentRing;
	MediaManager ringDao;
	String userId, userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			this.setTheme(android.R.style.Theme_Material_NoActionBar);
			Window window = getWindow();
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.navi_bar_color));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.navi_bar_color);
		}
		setContentView(R.layout.ring_sharesound);
		shareToggle = (ToggleButton) findViewById(R.id.soundShareToSquare);
		ringDao = MediaManager.getInstance(getApplicationContext());
		// Loaded once here; saveRing appends to it in memory after a successful insert.
		ringList = ringDao.getMediaItems();
		Intent intent = getIntent();
		Bundle mybundle = intent.getExtras();
		soundPath = mybundle.getString("SoundPath");
		musicName = mybundle.getString("musicname");
		previewBitmap = null;
		// picPath starts empty and is replaced by the default background path. It stays "" only
		// when the file is missing and the drawable fails to decode.
		picPath = "";
		// The default background is written once to userDir/default/LocalMediaDir/ringbg.png;
		// later launches reuse the existing path.
		File musicBg = new File(AppDirs.userDir + "/default/LocalMediaDir/ringbg.png");
		if (!musicBg.exists()) {
			Bitmap ringBg = BitmapFactory.decodeResource(getResources(), R.drawable.ring_boy);
			if (ringBg != null) {
				String fileName = AppDirs.userDir + "/default/LocalMediaDir/";
				File file = new File(fileName);
				// The directory must exist before FileOutputStream opens the file, or the open
				// fails with FileNotFoundException.
				if (!file.exists()) {
					file.mkdirs();
				}
				picPath = fileName + "ringbg.png";
				BufferedOutputStream bos = null;
				try {
					bos = new BufferedOutputStream(new FileOutputStream(picPath));
					if (!ringBg.isRecycled())
						ringBg.compress(Bitmap.CompressFormat.PNG, 100, bos);
					bos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// The stream is closed in finally so it is released even when compress or
					// flush throws.
					if (bos != null) {
						try {
							bos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The decoded bitmap was needed only to write the file, so its pixel memory is freed
			// straight away.
			if (ringBg != null && !ringBg.isRecycled()) {
				ringBg.recycle();
			}
		} else {
			picPath =  AppDirs.userDir + "/default/LocalMediaDir/ringbg.png";
		}
		mediaPlayer = new MediaPlayer();
		if (SuperScheduleApplication.getInstance().startYear==1) {
			ringExplorer = UserInfoStore.getUserInfo(true);
		} else {
			ringExplorer = UserInfoStore.getUserInfo(false);
		}
		ringManager = ApiClient.getInstance(getApplicationContext());
		recordRipple = (RippleView) findViewById(R.id.backsoundrecord);
		recordRipple
				.setOnRippleCompleteListener(new ShareSoundCancelListener(this));

		uiHandler = new ShareSoundProgressHandler(this);
		playRequested = false;
		refreshTimer = new Timer();
		// Starts at once and repeats every 1000 ms. TimerTask runs on the Timer's own thread, not
		// the UI thread.
		refreshTimer.schedule(new ShareSoundProgressTask(this), 0, 1000);

		userInfo = LocationHelper.getInstance(this);
		// In a fresh instance both fields are still null here, so they always take the helper's
		// values.
		if (userId == null && userName == null) {
			userId = userInfo.longitude;
			userName = userInfo.latitude;
		}
		hintView = (TextView) findViewById(R.id.soundHint);
		descriptionEdit = (EditText) findViewById(R.id.soundDescribe);
		descriptionEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		descriptionEdit.addTextChangedListener(new ShareSoundTextWatcher(this));

		storeRipple = (RippleView) findViewById(R.id.soundStore);

		// Built once here and dismissed in onDestroy.
		uploadDialog = new Dialog(this,R.style.RoundDiaLog);
		uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		uploadDialog.setContentView(R.layout.ring_upload_layout);
		storeRipple
				.setOnRippleCompleteListener(new ShareSoundSubmitListener(this));
		playIcon = (ImageView) findViewById(R.id.playicon);

		// 试听铃声
		previewImage = (ImageView) findViewById(R.id.PreListen);
		previewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playProgress = 0;
				playRequested = true;
				if (mediaPlayer != null) {
					if (playIcon != null) {
						playIcon.setVisibility(View.VISIBLE);
					}
					// A stopped player cannot simply be started again, so the other branch calls
					// reset, setDataSource and prepare on every start.
					if (mediaPlayer.isPlaying()) {

						playIcon.setBackgroundResource(R.drawable.ic_ring_play);
						mediaPlayer.stop();
					} else {
						try {
							// reset returns the player to idle so setDataSource is allowed again.
							// prepare is synchronous; if any step fails the handler returns with
							// the icon left as the code above set it.
							mediaPlayer.reset();
							mediaPlayer.setDataSource(soundPath);
							mediaPlayer.prepare();
						} catch (Exception e1) {
							e1.printStackTrace();
							return;
						}
						playIcon
								.setBackgroundResource(R.drawable.ic_ring_pause);
						mediaPlayer.start();
					}
				}

			}
		});
		mediaPlayer.setOnCompletionListener(new ShareSoundCompletionListener(this));
		picRipple = (RippleView) findViewById(R.id.ChooseAlarmPic);
		picRipple.setOnRippleCompleteListener(new ShareSoundPickPicListener(this));
	}

	/**
	 * 把当前录音保存为本地铃声并加入列表
	 */
	void saveRing() {
		Date date = new Date();
		// The date is kept as a day only, with no time part.
		String createDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
		currentRing = new MediaItem();
		// The low 64 bits of a random UUID serve as the media id, as alarms do in SetBellActivity.
		currentRing.mediaId = UUID.randomUUID().getLeastSignificantBits();
		currentRing.creatName = ringExplorer.getContent();
		currentRing.userId = ringExplorer.getCoverUrl();
		currentRing.creatImg = ringExplorer.getImageUrl();
		currentRing.ownerName = ringExplorer.getContent();
		currentRing.mediaDesp = descriptionEdit.getText().toString();
		currentRing.mediaName = musicName;
		currentRing.mediaBgPath = picPath;
		currentRing.mediaPath = soundPath;
		currentRing.date = createDate;
		// insertMedia returning -1 counts as failure; the item then stays in currentRing but is
		// not added to ringList.
		currentRing.id = ringDao.insertMedia(currentRing);
		if (currentRing.id != -1) {
			ringList.add(currentRing);
		}
	}

	/**
	 * Once the timer has run after a tap, the play icon follows the player: shown with the play
	 * drawable when nothing plays.
	 */
	void resetPlay() {
		if (mediaPlayer != null && !mediaPlayer.isPlaying() && playIcon != null) {
			playIcon.setVisibility(View.VISIBLE);
			playIcon.setBackgroundResource(R.drawable.ic_ring_play);
		}
	}

	/**
	 * The player was released; nothing may use it afterwards.
	 */
	void resetPlayerState() {
		// Nulling the player makes the preview tap and onDestroy skip it, since both check for
		// null.
		mediaPlayer = null;
		playRequested = false;
		if (playIcon != null) {
			playIcon.setBackgroundResource(R.drawable.ic_ring_play);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == picRequestCode && resultCode == 701) {
			Bundle extras = data.getExtras();
			// The chosen picture replaces the default background in picPath, so a later saveRing
			// stores it as mediaBgPath.
			picPath = extras.getString("ChoosedPic");
			Toast.makeText(getApplicationContext(), "返回图片",
					Toast.LENGTH_SHORT).show();
			// The picture is loaded through BitmapUtil.loadSampledBitmap rather than decoded
			// directly.
			previewBitmap = BitmapUtil.loadSampledBitmap(picPath);
			previewImage.setImageBitmap(previewBitmap);
			previewImage.setBackgroundResource(R.color.black);
			previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	@Override
	public void onDestroy() {
		// The dialog is dismissed before the activity goes, so its window is not left attached.
		if (uploadDialog != null) {
			uploadDialog.dismiss();
			uploadDialog = null;
		}
		if (mediaPlayer != null) {
			// The player is stopped before release and then nulled, so nothing can reach a
			// released player.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (refreshTimer != null) {
			// Cancelling the Timer stops any further scheduled runs of the progress task.
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		// Only the preview bitmap loaded in onActivityResult is recycled; the default background
		// bitmap was already recycled in onCreate.
		if (previewBitmap != null && !previewBitmap.isRecycled()) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
		super.onDestroy();
	}
}
