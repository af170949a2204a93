/*
 * Resets the recorder after a press that was too short. It runs one second after release, shows a
 * toast, resets both bars, stops recording, deletes any partial videoFile, then releases and
 * reopens the camera.
 */
package com.dralatro.AlarmClock.ui;

import android.widget.Toast;

/**
 * 录制时间太短
 */
final class VideoRecordTooShortTask implements Runnable {
    final VideoRecordTouchListener touchListener;

    VideoRecordTooShortTask(final VideoRecordTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public final void run() {
        Toast.makeText(touchListener.activity.getApplicationContext(), "录制时间太短请重新录制", Toast.LENGTH_SHORT).show();
        touchListener.activity.rightProgress.setProgress(0);
        touchListener.activity.leftProgress.setProgress(15);
        touchListener.activity.stopRecording();
        try {
            // A failed delete is only printed, and the camera is still reopened.
            if (touchListener.activity.videoFile != null && touchListener.activity.videoFile.exists()) {
                touchListener.activity.videoFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        touchListener.activity.releaseCamera();
        touchListener.activity.openCamera();
        // isRecording is cleared last, so VideoRecordTouchListener ignores new presses until the
        // camera has been reopened.
        touchListener.activity.isRecording = false;
    }
}
