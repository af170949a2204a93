/*
 * Takes the frame near 1000 microseconds from activity.retriever, asks the handler to show it with
 * message 257, then saves it. An exception at any step is printed and skips the steps after it.
 */
package com.dralatro.AlarmClock.ui;

/**
 * 获取第一帧作为缩略图
 */
final class ShareVideoFrameExtractor implements Runnable {
    final ShareVideoActivity activity;

    ShareVideoFrameExtractor(final ShareVideoActivity activity0) {
        activity = activity0;
    }

    @Override
    public final void run() {
        try {
            activity.thumbnail = activity.retriever.getFrameAtTime(1000L, 2);
            // The display request is sent before saving, so the mask can update without waiting
            // for the file to be written.
            activity.handler.sendEmptyMessage(257);
            activity.saveThumbnail(activity.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
