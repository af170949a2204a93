/*
 * Full-screen alarm activity started by AlarmService: it shows over the lock screen, plays the
 * alarm tone or an mp4 video in a loop, can vibrate, and offers snooze and stop. Alarm details
 * come from the extras of the starting intent. onResume starts playback and takes a wake lock, and
 * onPause and onDestroy stop them. Snooze, by button or Back, computes a time five minutes ahead,
 * posts an ongoing notification and has AlarmManagerHelper set the alarm again, while stop
 * switches off a one-time alarm and cancels it. The static alarmActive flag tells AlarmService
 * whether a screen is already showing.
 */
package com.ellenix.alarmclock;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Calendar;
import java.util.Locale;

public class AlarmScreen extends Activity {

	public final String simpleName = getClass().getSimpleName();
	private long alarmId;
	private PowerManager.WakeLock wakeLock;
	/**
	 * Static so that AlarmService can read it without an instance; true from onCreate until snooze
	 * or stop.
	 */
	private static boolean alarmActive = false;
	private MediaPlayer mediaPlayer;
	private boolean shake;
	private String alarmName;

	private boolean isVideo;
	Context mContext;
	// 小睡
	private String snoozeTimeText;
	private int snoozeHour = 0;
	private int snoozeMinute = 0;

	private BroadcastReceiver closeDialogReceiver;
	private Vibrator vibrator;

	private LinearLayout background;
	VideoView videoView;

	String toneUri;
	private ImageView alarmPic;
	long alarmRowId;
	boolean snoozed;
	private AlarmDao alarmDao = AlarmDatabase.getInstance(this).getAlarmDao();

	private int timeoutMillis = 60000;
	private TextView timeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Activity上面的标题
		setContentView(ResourceIds.layout.ring_alarmactiviy_layout);
		// Set early, so an alarm arriving while this screen is up is treated by AlarmService as a
		// dismissal instead of opening a second screen.
		setAlarmActive(true);
		// These flags replace the ones already set; together they show the window over the
		// keyguard, turn the screen on and keep it on while the alarm rings.
		getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_FULLSCREEN;

		mContext = this;
		alarmName = getIntent().getStringExtra("name");
		// These locals shadow the snooze fields and are copied into them further down.
		int snoozeHour = getIntent().getIntExtra("timeHour", 0);
		int snoozeMinute = getIntent().getIntExtra("timeMinute", 0);

		toneUri = getIntent().getStringExtra("alarmTone");
		alarmRowId = getIntent().getLongExtra("id", -1);
		alarmId = getIntent().getLongExtra("alarmId", -1);
		getIntent().getIntExtra("snooze", 0);
		getIntent().getStringExtra("bgpic");
		shake = getIntent().getBooleanExtra("shake", false);
		alarmDao = AlarmDatabase.getInstance(this).getAlarmDao();
		isVideo = false;
		// An empty tone falls back to the user's default alarm ringtone, then to the system
		// default alarm URI if none is set. A tone ending in "mp4" is played as video.
		if (toneUri == null || toneUri.equalsIgnoreCase("")) {
			Uri defaultToneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM);
			if (defaultToneUri == null) {
				defaultToneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			}
			toneUri = defaultToneUri.toString();
			isVideo = false;
		} else {
			if (toneUri.endsWith("mp4")) {
				isVideo = true;
			} else {
				isVideo = false;
			}
		}

		this.snoozeHour = snoozeHour;
		this.snoozeMinute = snoozeMinute;
		timeView = (TextView) findViewById(ResourceIds.id.AlarmTime);
		Calendar calendar = Calendar.getInstance();
		// Shows the current time, not the alarm time, e.g. 7:05 as "07 : 05".
		timeView.setText(String.format("%02d : %02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

		videoView = (VideoView) findViewById(ResourceIds.id.AlarmVideo);
		alarmPic = (ImageView) findViewById(ResourceIds.id.AlarmPic);
		if (shake) {
			vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			// A 400 ms pause and 600 ms of vibration, repeated from index 0 until vibrator.cancel
			// in onDestroy.
			vibrator.vibrate(new long[] { 400, 600, }, 0);
		}

		background = (LinearLayout) findViewById(ResourceIds.id.ll_bg_id);

		// compute snooze time
		FrameLayout snoozeButton = (FrameLayout) findViewById(ResourceIds.id.xiaoshui);
		// computeSnoozeTime must run before showSnoozeNotification, which puts snoozeTimeText into
		// the notification.
		snoozeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				snoozed = true;
				computeSnoozeTime();
				showSnoozeNotification();
				setAlarmActive(false);
				finish();
			}
		});

		FrameLayout stopButton = (FrameLayout) findViewById(ResourceIds.id.stopAlarm);
		stopButton.setOnClickListener(new View.OnClickListener() {
			// disableOnceAlarm runs first so a one-time alarm is stored as off. cancelAlarm then
			// removes its pending intent and notification, and the broadcast refreshes the shown
			// alarm list.
			public void onClick(View v) {
				// cancel alarm notification
				snoozed = true;
				AlarmManagerHelper.disableOnceAlarm(mContext, alarmRowId);
				AlarmManagerHelper.cancelAlarm(mContext, alarmRowId);
				Intent updateIntent = new Intent("cn.dorvemex.biaoge.broadcast.UPDATELIST_ACTION");
				sendBroadcast(updateIntent);
				setAlarmActive(false);
				finish();
			}
		});
		// Registered once for system-dialog-close broadcasts and unregistered in onDestroy.
		if (closeDialogReceiver == null) {
			closeDialogReceiver = new AlarmCloseReceiver(this);
			registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		// onPause releases the lock and sets it to null, so each resume takes a new one.
		if (wakeLock == null) {

			Log.i(simpleName, "Activity begin start ");
			PowerManager pm = ((PowerManager) getSystemService(Context.POWER_SERVICE));
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
					getClass().getCanonicalName());
			wakeLock.acquire();
		}

		// For video, sound comes from the VideoView, and the listeners handle errors and the end
		// of playback.
		if (isVideo) {
			snoozed = false;
			background.setBackgroundColor(Color.BLACK);
			alarmPic.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
			videoView.stopPlayback();
			videoView.setVideoPath(toneUri);
			videoView.requestFocus();
			videoView.start();
			videoView.setOnErrorListener(new VideoErrorListener(this));
			videoView.setOnCompletionListener(new VideoCompletionListener(this));
		} else {
			background.setBackgroundColor(Color.rgb(255, 160, 160));
			alarmPic.setVisibility(View.VISIBLE);
			videoView.setVisibility(View.GONE);
			
			// A new player is made on each resume, since onPause releases and clears the previous
			// one.
			mediaPlayer = new MediaPlayer();
			try {
				if (toneUri == null || toneUri.equals("")) {
					return;
				}
				Uri uri = Uri.parse(toneUri);
				if (uri != null) {		
					mediaPlayer.setDataSource(this, uri);
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
					mediaPlayer.setLooping(true);
					mediaPlayer.prepare();
					mediaPlayer.start();
				}
			} catch (Exception e) {
				// If the chosen tone cannot be opened or prepared, the player is reset and tried
				// again with the default alarm sound. A second failure leaves the screen silent.
				e.printStackTrace();
				try {
					mediaPlayer.reset();
					mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
					mediaPlayer.setLooping(true);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception fallbackError) {
					fallbackError.printStackTrace();
				}
			}
		}
	}

	public final void showSnoozeNotification() {

		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String englishContentText = "Alarm set for " + snoozeTimeText + "," + "Select to cancel.";
		String chineseContentText = snoozeTimeText + " 会再次提醒，选中可取消。";
		String englishTickerTitle = alarmName + "(Snoozed)";
		String chineseTickerTitle = alarmName + "（已贪睡）";
		String tickerTitle = chineseTickerTitle;
		String contentTitle = chineseTickerTitle;
		String contentText = chineseContentText;
		// Chinese text is used when the default language ends with "zh", English otherwise.
		if (!(Locale.getDefault().getLanguage().endsWith("zh"))) {
			tickerTitle = englishTickerTitle;
			contentTitle = englishTickerTitle;
			contentText = englishContentText;
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
				.setSmallIcon(ResourceIds.drawable.ic_launcher).setTicker(tickerTitle).setContentTitle(contentTitle)
				.setContentText(contentText);

		// Tapping the notification sends the "biaoge_notification_cancelled" broadcast that
		// AlarmManagerHelper.onReceive handles to cancel the snoozed alarm. The "id" extra is an
		// int, matching the getInt there.
		Intent notificationIntent = new Intent();
		notificationIntent.putExtra("id", (int) alarmRowId);
		notificationIntent.putExtra("alarmId", alarmId);
		notificationIntent.setAction("biaoge_notification_cancelled");

		// The request code and the notification id both use the alarm row id. So each alarm has at
		// most one snooze notification, and cancelAlarm removes it by the same id.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, (int) alarmRowId, notificationIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		Notification notification = builder.setContentIntent(pendingIntent).setOngoing(true).setWhen(0)
				.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).getNotification();
		notificationManager.notify((int) alarmRowId, notification);

		Log.d("TAG", "SNOOZE");
		// Schedules the wake-up itself five minutes from the start of the current minute, matching
		// the time shown in the text.
		AlarmManagerHelper.repeatAlarm(mContext, alarmRowId);
		Toast.makeText(this, mContext.getString(ResourceIds.string.label_snoozing), Toast.LENGTH_SHORT).show();
	
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("TAG", "PAUSE");
		if (videoView != null) {
			videoView.stopPlayback();
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			// Set to null so onDestroy does not stop a player already released.
			mediaPlayer = null;
		}
		releaseWakeLock();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		if (videoView != null) {
			videoView.stopPlayback();
		}

		if (vibrator != null) {
			vibrator.cancel();
		}

		if (closeDialogReceiver != null) {
			unregisterReceiver(closeDialogReceiver);
			closeDialogReceiver = null;
		}

		releaseWakeLock();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bret = true;
		// Back acts like the snooze button. Returning true consumes the key; Home is also
		// consumed, with no other action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Log.i("TAG", "back");

			snoozed = true;
			computeSnoozeTime();
			showSnoozeNotification();
			alarmActive = false;
			finish();

		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Log.i("TAG", "home");

		} else {
			bret = super.onKeyDown(keyCode, event);
		}
		return bret;
	}

	private void releaseWakeLock() {
		// The lock is released only while held, so the call from onDestroy after onPause does
		// nothing.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Compute snooze timer
	 */
	final void computeSnoozeTime() {
		// Calendar.add rolls over the hour and the day, e.g. 23:58 gives "00:03".
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, 5);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		
		int snoozeHour = hour;
		int snoozeMinute = minute;
		this.snoozeHour = snoozeHour;
		this.snoozeMinute = snoozeMinute;
		this.snoozeTimeText = String.format("%02d:%02d", this.snoozeHour, this.snoozeMinute);

	}

	public static boolean isAlarmActive() {
		return alarmActive;
	}

	public static void setAlarmActive(boolean alarmActive) {
		AlarmScreen.alarmActive = alarmActive;
	}

}
