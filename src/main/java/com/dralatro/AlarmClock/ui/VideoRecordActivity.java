/*
 * Records a short camera clip with MediaRecorder into a numbered MP4 under a per-user media
 * directory, showing a live preview and two progress bars. onCreate derives the directory from the
 * user profile's subject id, picks the file name, registers PreviewCallback to open the camera and
 * fit the preview to the surface, and starts a one-second timer task alongside
 * VideoRecordCountdownHandler. The touch and ripple listeners created there receive this activity,
 * and its package-private methods share the camera, recorder, isRecording, isTiming and countdown
 * fields. The camera is unlocked for the recorder while recording and locked again in
 * stopRecording; switchCamera and cancelRecording reopen it by releasing it first.
 */
package com.dralatro.AlarmClock.ui;

import static java.lang.Math.abs;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.application.SuperScheduleApplication;
import cn.dorvemex.biaoge.location.UserInfoStore;

import com.andexert.library.RippleView;
import com.dralatro.config.AppDirs;
import com.dralatro.explore.model.TopicItem;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class VideoRecordActivity extends Activity {

	private RippleView backButton, changeCameraButton;
	private String mediaDirPath;
	int[] location;
	File videoFile;
	boolean flagA;
	/**
	 * Chooses the camera opened by openCamera and startRecording; only switchCamera flips it.
	 */
	boolean frontCamera = false;
	Camera camera = null;
	Button startButton;
	ProgressBar rightProgress, leftProgress;
	Drawable barRight, barLeft, redBarRight, redBarLeft;
	LinearLayout upToCancelLayout;
	RelativeLayout progressLayout;
	SurfaceView surfaceView;
	/**
	 * onPause stops the recorder and releases the camera only while this is true; cancelRecording
	 * clears it.
	 */
	boolean isRecording = false;
	boolean isTiming;
	boolean touchUpHandled;
	/**
	 * countdown starts at 15; updateTiming with timing on and cancelRecording both set it back to
	 * 15.
	 */
	int countdown, recordTime;
	MediaRecorder recorder;
	private File mediaDir;
	float scaleX, scaleY;
	private Timer timer;
	Handler handler;
	private TopicItem userProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        
        setContentView(R.layout.ring_videorecord_layout);
		backButton = (RippleView) findViewById(R.id.backCus);
        upToCancelLayout = (LinearLayout) findViewById(R.id.UpToCancel);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_pmp_id);
        changeCameraButton = (RippleView) findViewById(R.id.chageCamera);
        startButton = (Button) findViewById(R.id.StartVedioRecord);
        rightProgress = (ProgressBar) findViewById(R.id.progressBarR);
        leftProgress = (ProgressBar) findViewById(R.id.progressBarL);
        rightProgress.setProgress(100);
        leftProgress.setProgress(0);
        Resources r = getResources();
        redBarRight = r.getDrawable(R.drawable.barredcolorright);
        redBarLeft = r.getDrawable(R.drawable.barredcolorleft);
        barRight = r.getDrawable(R.drawable.barcolorright);
        barLeft = r.getDrawable(R.drawable.barcolorleft);
        
        progressLayout.setVisibility(View.GONE);
        upToCancelLayout.setVisibility(View.GONE);
        surfaceView = (SurfaceView) findViewById(R.id.sView);
        // Push buffers are required for camera preview before API 11 and ignored afterwards; the
        // holder keeps the screen on while the surface is shown.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().setKeepScreenOn(true);

		if(SuperScheduleApplication.getInstance().startYear == 1){
			userProfile = UserInfoStore.getUserInfo(true);
		}else{
			userProfile = UserInfoStore.getUserInfo(false);
		}
		// A null subject id would appear as the text "null" in the path.
		String subjectId = userProfile.getSubjectId();
		// With subjectId "7", this gives userDir + "/7/LocalMediaDir/".
		mediaDirPath = AppDirs.userDir + "/" + subjectId + "/" + "LocalMediaDir" + "/";
		initVideoFile();
		// The callback takes a copy of frontCamera now, which is false; later switches do not
		// change that copy.
		surfaceView.getHolder().addCallback(new PreviewCallback(frontCamera));
        
        isRecording = false;
        isTiming = false;
        countdown = 15;
        timer = new Timer();
        // The task runs at once and then every second until onDestroy cancels the timer.
        timer.schedule(new VideoRecordTimerTask(this), 0, 1000);
        handler = new VideoRecordCountdownHandler(this);

		recorder = null;
		backButton.setOnRippleCompleteListener(new VideoRecordCloseListener(this));
		changeCameraButton.setOnRippleCompleteListener(new VideoRecordStartListener(this));
        location = new int[2];
        startButton.setOnTouchListener(new VideoRecordTouchListener(this));
    }
    
    protected final DisplayMetrics getDisplayMetrics3()
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm;
    }

    /**
     * The flag is flipped before reopening, and the held camera is released first because
     * Camera.open throws while the device is still open.
     */
    final void switchCamera()
    {
    	if (frontCamera) {
    		frontCamera = false;
    	} else {
    		frontCamera = true;
    	}
    	releaseCamera();
    	openCamera();
    }

    /**
     * A camera is opened here only when none is held. MediaRecorder needs its calls in this order:
     * camera, sources, output format, encoders, size and bit rate, output file, then prepare and
     * start. Any failure is printed and the method returns, leaving the recorder unstarted for
     * stopRecording to tear down.
     */
    final void startRecording()
    {
    	try {
    		recorder = new MediaRecorder();
    		if (camera == null) {
    			if (frontCamera) {
    				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
    			} else {
    				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
    			}
    		}
    		recorder.reset();
    		if (camera != null) {
    			camera.setDisplayOrientation(90);
    			camera.autoFocus(null);
    			// unlock hands the camera to MediaRecorder; stopRecording locks it back
    			// afterwards.
    			camera.unlock();
    			recorder.setCamera(camera);
    		}
    		CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
    		recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
    		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
    		recorder.setVideoSize(320, 240);
    		// the bit rate is capped at 2097152
    		if (profile.videoBitRate > 2097152) {
    			recorder.setVideoEncodingBitRate(2097152);
    		} else {
    			recorder.setVideoEncodingBitRate(profile.videoBitRate);
    		}
    		// The hint is written as rotation metadata: 270 degrees for the front camera, 90 for
    		// the back.
    		if (frontCamera) {
    			recorder.setOrientationHint(270);
    		} else {
    			recorder.setOrientationHint(90);
    		}
    		// videoFile is picked once in onCreate, so every take in this instance writes the same
    		// file.
    		recorder.setOutputFile(videoFile.getAbsolutePath());
    		recorder.prepare();
    		recorder.start();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Starting the timing begins a fresh 15-second countdown with full bars; stopping leaves them
     * for the handler and the release branches.
     */
    final void updateTiming()
    {
    	if (isTiming) {
    		countdown = 15;
    		rightProgress.setProgress(15);
    		leftProgress.setProgress(0);
    	}
    }

    /**
     * Discards the take: timing stops, the recorder is torn down, the camera is reopened for
     * preview, and the partly written file is deleted so the next take starts from no file.
     */
    final void cancelRecording()
    {
    	isTiming = false;
    	countdown = 15;
    	rightProgress.setProgress(0);
    	leftProgress.setProgress(15);
    	stopRecording();
    	releaseCamera();
    	openCamera();
    	try {
    		if (videoFile != null && videoFile.exists()) {
    			videoFile.delete();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	isRecording = false;
    }
    
    final void stopRecording()
    {
		if (recorder != null) {
			try {
				// The error listener and preview surface are detached before stop; stop throws if
				// the recorder never started or got no data, and finally still resets and releases
				// it.
				recorder.setOnErrorListener(null);
				recorder.setPreviewDisplay(null);
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				recorder.reset();
				recorder.release();
				recorder = null;
			}
		}
		if (camera != null) {
			try {
				// lock takes the camera back from the recorder after unlock; a failure is only
				// logged.
				camera.lock();
			} catch (RuntimeException e) {
				Log.d("ck", "stopRecord");
			}
		}
    }
    
    /**
     * Only IOException from setPreviewDisplay is caught; a RuntimeException from Camera.open, such
     * as one caused by a missing permission, reaches the caller, and surfaceCreated turns it into
     * a toast.
     */
    final void openCamera() 
    {
        try 
        {
        	if (frontCamera) {
        		camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        	} else {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        	}
            Camera.Parameters parameters = camera.getParameters();
    		camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());   
		    camera.cancelAutoFocus();
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        } 
    }
    
    /**
     * The camera is set to null after release so surfaceCreated and startRecording open a new one;
     * any exception is printed.
     */
    final void releaseCamera() 
    {
    	try {
	        if (camera!=null)
	        {
	            camera.stopPreview();
	            camera.release();
	            camera = null;
	        }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Surface hooks: creation opens a camera when none is held, the first size change picks the
     * preview size, and destruction releases the camera.
     */
    private final class PreviewCallback implements SurfaceHolder.Callback
    {
        private boolean frontCamera;
		@SuppressWarnings("deprecation")
		private boolean surfaceReady, sizeSet;
        
        public PreviewCallback(boolean frontCamera)
        {
        	this.frontCamera = frontCamera;
        }

        public final void surfaceCreated(SurfaceHolder holder)
        {
			try {
				// sizeSet is cleared so the next surfaceChanged picks a preview size again for the
				// new surface.
				sizeSet = false;
				surfaceReady = true;
				if (camera == null)
				{
					openCamera();
				}
				
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "录像失败，缺少权限", Toast.LENGTH_SHORT).show();
			}
        }

        public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
        {
			if (!sizeSet) {

				sizeSet = true;
				if (camera != null) {
					camera.autoFocus(null);
					Camera.Parameters parameters = camera.getParameters();
					camera.cancelAutoFocus();
					camera.setDisplayOrientation(90);
					int optSize_w = 0;
					int optSize_h = 0;
					double minDifference = Double.MAX_VALUE;
					// For a 1080x1440 surface the target is 0.75. A 640x480 preview size scores
					// |0.75 - 0.75| = 0.
					double targetRatio = (double) j / k;
					// pick the preview size whose ratio is closest to the surface
					for (Size size : camera.getParameters()
							.getSupportedPreviewSizes()) {
						// Camera sizes are landscape, so height/width is compared with the
						// surface's width/height (j/k), and the sides are stored swapped:
						// optSize_w gets size.height and optSize_h gets size.width.
						double ratio = (double) size.height / size.width;
						if (abs(targetRatio - ratio) < minDifference) {
							minDifference = abs(targetRatio - ratio);
							optSize_w = size.height;
							optSize_h = size.width;
						}
					}
					int width = getDisplayMetrics3().widthPixels;
					int height = getDisplayMetrics3().heightPixels;
					
					if (optSize_w != 0) {
						// setPreviewSize takes the camera's landscape width and height; the
						// preview is stopped around setParameters because the size cannot change
						// while it runs.
						parameters.setPreviewSize(optSize_h, optSize_w);
						camera.stopPreview();
						camera.setParameters(parameters);
						camera.startPreview();
						FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) surfaceView
								.getLayoutParams();
						params2.width = Math.min(width, height);
						// With a 1080-pixel short side and a 640x480 size (optSize_w 480,
						// optSize_h 640), the height is 640 * (1080 / 480.0) = 1440.
						params2.height = (int) (optSize_h * ((double) params2.width
								/ optSize_w));
						surfaceView.setLayoutParams(params2);
						Log.d("PRESIZE", optSize_w + " " + optSize_h);
						surfaceView.getHolder().setSizeFromLayout();

					}
				}
			}
			Log.e("presize", "CCCCCCC");
		}

        public final void surfaceDestroyed(SurfaceHolder surfaceholder)
        {
			// Release happens only after surfaceCreated has set surfaceReady and a camera is held;
			// unlike releaseCamera, this also clears the preview callback.
			if (camera != null && surfaceReady) {
				if (camera != null) {
					camera.stopPreview();
					camera.setPreviewCallback(null);
					camera.release();
					camera = null;
				}
				surfaceReady = false;
			}
        }
    }

    /**
     * Takes the first unused name: with myvideo0.mp4 and myvideo1.mp4 on disk it picks
     * myvideo2.mp4.
     */
    private void initVideoFile()
    {
    	mediaDir = new File(mediaDirPath);
    	if (!mediaDir.exists())
    	{
    		mediaDir.mkdirs();
    	}
    	videoFile = new File(mediaDir.getAbsolutePath() + "/myvideo0.mp4");
    	int i = 1;
    	while (videoFile.exists())
    	{
    		videoFile = new File(mediaDir.getAbsolutePath() + "/myvideo" + i++ + ".mp4");
    	}
    }
    
    @Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Only an active recording is stopped here, and the camera is released with it; when idle,
		// the camera is left to surfaceDestroyed.
		if (isRecording) {
			isRecording = false;
			stopRecording();
			releaseCamera();
		}
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
