/*
 * Body of the short-lived thread that CaptureListener starts on each FFT capture. It sends one
 * message tagged with the current messageId to the controller's handler, waits 10 ms, then
 * increments messageId.
 */
package com.dralatro.explore.util;

import android.os.Message;

// 向Handler发送刷新声纹View的消息
final class MessagePumpRunnable implements Runnable {
    final     VisualizerController controller;

    MessagePumpRunnable(VisualizerController controller) {

        this.controller = controller;
    }

    @Override
    public final void run() {
        System.out.println("the new thread has been started ");
        controller.message = Message.obtain();
        controller.message.what = controller.messageId;
        controller.handler.sendMessage(controller.message);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        System.out.println("the message has been send...");
        // The increment comes after the sleep, so the handler invalidates the view only if it
        // processes the message within that window.
        controller.messageId++;
    }

}
