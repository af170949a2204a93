/*
 * Turns presses on the record button into recordings. A press starts recording and timing and
 * stores the button's screen position. Moving outside the button's vertical range switches the
 * bars to red. Release or cancel is handled once per press, guarded by touchUpHandled, and either
 * discards a short take, cancels, or passes the file to ShareVideoActivity. isRecording, isTiming
 * and recordTime are shared with VideoRecordTooShortTask, VideoRecordTimerTask and
 * VideoRecordCountdownHandler.
 */
package com.dralatro.AlarmClock.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义录制按钮touch监听器
 */
final class VideoRecordTouchListener implements View.OnTouchListener {
    final VideoRecordActivity activity;

    VideoRecordTouchListener(final VideoRecordActivity activity0) {
        activity = activity0;
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 手指落下时
            case MotionEvent.ACTION_DOWN: {
                // A press while isRecording is still true, for example during the one-second
                // too-short wait, is ignored.
                if (!activity.isRecording) {
                    activity.isRecording = true;
                    activity.upToCancelLayout.setVisibility(View.VISIBLE);
                    activity.startButton.getX();
                    activity.startButton.getY();
                    // location receives the button's screen x and y, which the up and move
                    // branches compare against raw event coordinates.
                    activity.startButton.getLocationOnScreen(activity.location);
                    activity.stopRecording();
                    activity.startRecording();
                    // 设置正在录制
                    activity.isTiming = true;
                    // 开始某种方式的计时
                    activity.updateTiming();
                    // recordTime starts from 0 for each press. The countdown handler adds one per
                    // timer message, and a release below 2 counts as too short.
                    activity.recordTime = 0;
                    // Clearing touchUpHandled arms exactly one of the up or cancel branches for
                    // this press.
                    activity.touchUpHandled = false;
                }
                break;
            }
            // 手指离开时
            case MotionEvent.ACTION_UP: {
                // Only the first up or cancel of a press is handled; any later ones do nothing.
                if (!activity.touchUpHandled) {
                    activity.touchUpHandled = true;
                    activity.scaleX = event.getRawX();
                    activity.scaleY = event.getRawY();
                    activity.upToCancelLayout.setVisibility(View.GONE);
                    activity.progressLayout.setVisibility(View.GONE);
                    int currentTime = activity.countdown;
                    // 停止计时
                    activity.isTiming = false;
                    activity.updateTiming();

                    // 录制时间太短的时候
                    if (activity.recordTime < 2) {
                        // The short take is cleaned up one second later by
                        // VideoRecordTooShortTask, and isRecording stays true until then.
                        activity.handler.postDelayed(new VideoRecordTooShortTask(this), 1000);
                        // 手指松开时的Y在录制按钮范围之外就表示上滑取消
                    } else if (activity.scaleY < activity.location[1] || activity.scaleY > activity.location[1] + activity.startButton.getHeight()) {
                        // 取消录制
                        activity.cancelRecording();
                        // 手指松开时仍在录制按钮上表示确定录制
                    } else if (activity.scaleX > activity.location[0] && activity.scaleX < activity.location[0] + activity.startButton.getWidth()) {
                        // Example: with location [100, 1600] and a 200 by 200 button, a release at
                        // (150, 1700) lands here. A release at (150, 1500) was cancelled above,
                        // and one at (50, 1700) reaches the final cancel.
                        activity.isRecording = false;
                        activity.stopRecording();
                        activity.releaseCamera();
                        Intent intent = new Intent();
                        // ShareVideoActivity receives the absolute path as "VideoPath" and the
                        // file name as "musicname", so videoFile must be set by now.
                        intent.putExtra("VideoPath", activity.videoFile.getAbsolutePath());
                        intent.putExtra("musicname", activity.videoFile.getName());
                        intent.setClass(activity, ShareVideoActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        // 取消录制
                    } else {
                        activity.cancelRecording();
                    }
                }
                break;
            }
            // The press was taken away, for example by a parent: the recording is dropped.
            case MotionEvent.ACTION_CANCEL: {
                // Unlike a release, no position is checked here: a take long enough is always
                // cancelled.
                if (!activity.touchUpHandled) {
                    activity.touchUpHandled = true;
                    activity.upToCancelLayout.setVisibility(View.GONE);
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.isTiming = false;
                    activity.updateTiming();
                    if (activity.recordTime < 2) {
                        activity.handler.postDelayed(new VideoRecordTooShortTask(this), 1000);
                    } else {
                        activity.cancelRecording();
                    }
                }
                break;
            }
            // 当手指在屏幕上移动时
            case MotionEvent.ACTION_MOVE: {
                float tempY = event.getRawY();
                // 判断上滑取消和正常录制的UI变化
                if (tempY < activity.location[1] || tempY > activity.location[1] + activity.startButton.getHeight()) {
                    if (activity.isRecording) {
                        activity.rightProgress.setProgressDrawable(activity.redBarRight);
                        activity.leftProgress.setProgressDrawable(activity.redBarLeft);
                        activity.progressLayout.setVisibility(View.VISIBLE);
                        activity.upToCancelLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (activity.isRecording) {
                        activity.progressLayout.setVisibility(View.INVISIBLE);
                        activity.upToCancelLayout.setVisibility(View.VISIBLE);
                        activity.rightProgress.setProgressDrawable(activity.barRight);
                        activity.leftProgress.setProgressDrawable(activity.barLeft);
                    }
                }
                break;
            }
        }
        // Returning true consumes every event, including ACTION_DOWN, so this view keeps receiving
        // the rest of the gesture.
        return true;
    }
}
