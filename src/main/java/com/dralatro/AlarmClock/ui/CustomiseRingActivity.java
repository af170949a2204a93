/*
 * Lets the user record a voice clip, or open video recording, for a custom alarm ring, then hands
 * the clip to the share screen. onCreate builds the record folder from the current user's subject
 * id, picks the first unused mysound file name, and starts a one-second Timer with a
 * RingRecordTimerTask next to a CustomiseRingProgressHandler. It also builds the record dialog,
 * whose mask view gets a RingTouchListener. Those helpers each receive this activity, and the
 * package-private flags, counter, soundFile and recorder are the state the activity keeps for a
 * take. onPause and onResume set isRecording aside and restore it, and onDestroy cancels the
 * timer, releases the recorder and dismisses the dialog.
 */
package com.dralatro.AlarmClock.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dralatro.config.AppDirs;
import com.dralatro.config.DensityUtil;
import com.dralatro.explore.model.TopicItem;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class CustomiseRingActivity extends Activity {
	
	private FrameLayout videoRecordingLayout;
	private FrameLayout soundRecordingLayout;
	
	private RippleView backmusicButton;
	
	
	/**
	 * Lives at AppDirs.userDir/<subjectId>/LocalMediaDir/ and is created if missing, both in
	 * onCreate and in initRecorder.
	 */
	private File recordDir;
	/**
	 * Target of the next take; always a file name that did not exist when it was chosen.
	 */
	File soundFile;
	private String recordDirPath;
	
	private TimerTask timerTask;
	private Timer timer;
	
	/*
	 * data
	 */
	MediaRecorder recorder;
	Handler timerHandler;
	
	boolean isRecording;
	boolean isPrepared = false;
	boolean isReset = false;
	boolean isSharing = false;
	
	/**
	 * Whole seconds of the current take, shown in chronometerView as mm:ss by formatTime.
	 */
	int recordSeconds;
	
	Dialog recordDialog;
	TextView chronometerView;
	
	ImageView recordMaskView;
	
	private TopicItem scheduleConfig;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
            setTheme(android.R.style.Theme_Material_NoActionBar);
            Window window = getWindow();    
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
     
            window.setStatusBarColor(getResources().getColor(R.color.navi_bar_color));  
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
        	Window window = getWindow();   
        	window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,   
        	                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  

        	SystemBarTintManager mTintManager = new SystemBarTintManager(CustomiseRingActivity.this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setTintResource(R.color.navi_bar_color);
        }
		
		setContentView(R.layout.ring_customise_layout);
	
		// startYear equal to 1 selects getUserInfo(true); any other value selects
		// getUserInfo(false).
		if (SuperScheduleApplication.getInstance().startYear == 1) {
			scheduleConfig = UserInfoStore.getUserInfo(true);
		} else {
			scheduleConfig = UserInfoStore.getUserInfo(false);
		}
		
		String subjectId = scheduleConfig.getSubjectId();
		
		// A subject id of "42" gives userDir + "/42/LocalMediaDir/".
		recordDirPath = AppDirs.userDir + "/" + subjectId + "/LocalMediaDir/";
		recordDir = new File(recordDirPath);
		
		if (!recordDir.exists()) {
			recordDir.mkdirs();
		}
		
		// Names run mysound.mp3, mysound1.mp3, mysound2.mp3 and so on: if the first two exist,
		// soundFile becomes mysound2.mp3.
		int i = 1;
		soundFile = new File(recordDir.getAbsolutePath()+"/mysound.mp3");
		while (soundFile.exists()) {
			soundFile = new File(recordDir.getAbsolutePath()+"/mysound"+i+".mp3");
			i++;
		}
		
		soundRecordingLayout = (FrameLayout) findViewById(R.id.SoundRecoding);
		
		timerHandler = new CustomiseRingProgressHandler(CustomiseRingActivity.this);
		timer = new Timer();
		// Runs at once and then every 1000 ms for the activity's whole life, until onDestroy
		// cancels the timer.
		timer.schedule(new RingRecordTimerTask(CustomiseRingActivity.this), 0, 1000);
		
//		语音录制
		recordDialog = new Dialog(CustomiseRingActivity.this,
				R.style.RoundDiaLog);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Window dialogWindow = recordDialog.getWindow();
		
		// 36dp of padding on each side with a MATCH_PARENT width makes the dialog span the screen
		// less those margins.
		dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(CustomiseRingActivity.this, 36.0F), 0, DensityUtil.dip2px(CustomiseRingActivity.this, 36.0F), 0);
		
		WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		dialogWindow.setAttributes(wmlp);
		
		recordDialog.setContentView(R.layout.ring_soundrecord_layout);
		
		chronometerView = (TextView) recordDialog.findViewById(R.id.chronometer);
		
		// resetRecord writes to chronometerView, so it must come after that view is found.
		resetRecord();
		
		FrameLayout recorderLayout = (FrameLayout) recordDialog.findViewById(R.id.StartRecordSound);
		recordMaskView = (ImageView) recorderLayout.findViewById(R.id.iv_mask_id);
		recordMaskView.setOnTouchListener(new RingTouchListener(CustomiseRingActivity.this));
		
		videoRecordingLayout = (FrameLayout) findViewById(R.id.VideoRecording);
		videoRecordingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomiseRingActivity.this, VideoRecordActivity.class);
				startActivity(intent);
				
			}
		});
		
		soundRecordingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (recordDialog != null) {
					// Each opening starts from a zeroed counter and cleared flags.
					resetRecord();
					recordDialog.show();
				}
			}
		});
		
		backmusicButton = (RippleView)findViewById(R.id.backmusic);
		
		backmusicButton.setOnRippleCompleteListener(new CustomiseRingFinishListener(CustomiseRingActivity.this));
	
	}
	
	/**
	 * While paused, isRecording reads false; onResume puts back the value saved here.
	 */
	boolean wasRecordingOnPause = false;
	@Override
	public void onPause() {
		super.onPause();
		wasRecordingOnPause = isRecording;
		isRecording = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isRecording = wasRecordingOnPause;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (timer != null) {
			// Timer.cancel drops the scheduled task, so it stops firing after the activity is
			// gone.
			timer.cancel();
			timer = null;
		}
		
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		
		// Releases any recorder still held; with none, nothing happens.
		stopRecording();
		
		if (recordDialog != null) {
			recordDialog.dismiss();
			recordDialog = null;
		}
	}
	
	/**
	 * MediaRecorder.stop throws a RuntimeException when a take captured no data or was never
	 * started; the finally block still releases the recorder in that case. Calling it with no
	 * recorder only clears isPrepared.
	 */
	final void stopRecording() {
		isPrepared = false;
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
		}
	}
	
	/**
	 * 125 seconds gives minute 2 and second 5, so "02:05"; from 6000 seconds the minutes take
	 * three digits, as in "100:00".
	 */
	static String formatTime(long num) {
		long minute = num / 60;
		long second = num % 60;
		return String.format("%02d:%02d", minute, second);
	}
	
	final void resetRecord() {
		isRecording = false;
		recordSeconds = 0;
		isPrepared = false;
		isReset = false;
		
		// Shows "00:00", since recordSeconds was just zeroed.
		chronometerView.setText(formatTime(recordSeconds));
	}
	
//	跳转到分享录音界面，只跳转一次
	void shareSound() {
		// isSharing stays true until clearRecordState resets it, so repeated calls start
		// ShareSoundActivity only once per take.
		if (!isSharing) {
			isSharing = true;
			if (recordDialog != null && recordDialog.isShowing()) {
				// hide keeps the dialog and its views for the next show; dismiss would tear it
				// down.
				recordDialog.hide();
			}
			Intent intent = new Intent();
			intent.putExtra("SoundPath", soundFile.getAbsolutePath());
			intent.putExtra("musicname", soundFile.getName());
			intent.setClass(CustomiseRingActivity.this, ShareSoundActivity.class);
			startActivity(intent);
		}
	}
	
//	开始录音，准备失败时提示并停止
	void startRecording() {
		// Each take gets a new recorder writing 3GPP audio from the microphone to the current
		// soundFile.
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		recorder.setOutputFile(soundFile.getAbsolutePath());
		try {
			recorder.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "录音失败，缺少权限", Toast.LENGTH_SHORT).show();
			// When prepare fails, start is never reached; stopRecording releases the half-set
			// recorder and sets the field to null.
			stopRecording();
			return;
		}
		recorder.start();
	}

	/**
	 * Each take gets the first unused name, as in onCreate, so a take kept earlier is not
	 * overwritten.
	 */
	final void initRecorder() {
		// The folder may have been removed since onCreate, so it is created again before a name is
		// picked.
		if (!recordDir.exists()) {
			recordDir.mkdirs();
		}
		int i = 1;
		soundFile = new File(recordDir.getAbsolutePath() + "/mysound.mp3");
		while (soundFile.exists()) {
			soundFile = new File(recordDir.getAbsolutePath() + "/mysound" + i + ".mp3");
			i++;
		}
	}

	/**
	 * A press starts a new take: the seconds count from zero and the timer counts them.
	 */
	final void initRecording() {
		recordSeconds = 0;
		isRecording = true;
	}

	/**
	 * Clears whatever is left at the new take's path.
	 */
	final void deleteSound() {
		if (soundFile != null && soundFile.exists()) {
			soundFile.delete();
		}
	}

	/**
	 * A new take may be shared again.
	 */
	final void clearRecordState() {
		isSharing = false;
		isPrepared = false;
	}

	/**
	 * A take long enough to keep goes on to the share screen.
	 */
	final void reShowSoundPlayer() {
		shareSound();
	}

	/**
	 * Hides the dialog so that the show() after it brings it back reset.
	 */
	final void prepareShow() {
		if (recordDialog != null && recordDialog.isShowing()) {
			recordDialog.hide();
		}
	}

}
