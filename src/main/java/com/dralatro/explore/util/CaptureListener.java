package com.dralatro.explore.util;

import android.media.audiofx.Visualizer;
import android.util.Log;

/**
 * Receives the captured audio data and passes it to the VisualizerView.
 */
final class CaptureListener implements Visualizer.OnDataCaptureListener {
    final     VisualizerController controller;
    CaptureListener(VisualizerController visualizerController) {

        this.controller = visualizerController;
    }
    /**
     * method to capture the audio wave data
     */
    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                            int samplingRate) {
        controller.visualizerView.updateVisualizer(bytes);
        Log.v("visualizerlog", "visualizer setdataCapturelistener");

    }

    /**
     * method to capture fft data
     */
    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft,
                                       int samplingRate) {

        // To start to feed messages to show the visualizer
        new Thread(controller.feedRunnable).start();

        // 获得byte[]数组，喂给声纹View显示
        controller.visualizerView.updateVisualizer(fft);


    }
}
