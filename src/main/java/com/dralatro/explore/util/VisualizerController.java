/*
 * Feeds a VisualizerView from a MediaPlayer's audio. FFT captures reach CaptureListener, which
 * hands the bytes to the view and starts a MessagePumpRunnable thread. That thread posts a
 * numbered message to VisualizerHandler, which invalidates the view. messageId and message are
 * shared between those threads and the handler.
 */
package com.dralatro.explore.util;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dralatro.videoview.VisualizerView;

/**
 *
 * 描述: 声波数据捕捉处理类
 */
public final class VisualizerController {

    // 声波数据捕捉器
    public Visualizer visualizer = null;
    // 声波渲染View
    VisualizerView visualizerView = null;
    // 视频播放
    private MediaPlayer mediaPlayer = null;
    // 声波控制Handler
    public VisualizerHandler handler = null;
    // 发送给Handler的消息
    Message message = null;
    // feed 线程引用
    private Thread feedThread = null;
    // feed 线程执行体
    Runnable feedRunnable = null;
    // feed执行次数
    int messageId = 0;
    // 最大捕捉频率
    final int maxCaptureRate = Visualizer.getMaxCaptureRate();

    public VisualizerController(VisualizerView visual, MediaPlayer mediaPlayer2) {
        visualizerView = visual;
        mediaPlayer = mediaPlayer2;
        handler = new VisualizerHandler();
        feedRunnable = new MessagePumpRunnable(this);

        // Attaches to the player's audio session. setCaptureSize must run while the Visualizer is
        // still disabled, so setEnabled(true) comes last. Capture runs at half the maximum rate,
        // in milliHertz, with only FFT capture on.
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        Log.v("visualizerlog", "visualizer");
        // 设置捕捉样本数目
        visualizer.setCaptureSize(256);
        // 设置 visualizer 监听 mediaplayer播放的FFT回调捕捉
        visualizer.setDataCaptureListener(new CaptureListener(this), maxCaptureRate / 2, false,
                true);

        visualizer.setEnabled(true);
    }

    final class VisualizerHandler extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view is redrawn only when no newer pump thread has already incremented messageId
            // past this message's number.
            if (msg.what == messageId) {
                System.out.println("the message has been handlered");
                visualizerView.invalidate();
            }
        }
    }
}
